/*
 * Dialog button handler for UserCenterFragment whose click only dismisses the dialog that was
 * clicked and leaves the fragment untouched.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;

class UserCenterAlertDismissListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterAlertDismissListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

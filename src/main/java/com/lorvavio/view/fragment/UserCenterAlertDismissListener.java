package com.lorvavio.view.fragment;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog. The fragment reference is kept but never used.
 */
class UserCenterAlertDismissListener implements DialogInterface.OnClickListener {
    final UserCenterFragment this$0;

    UserCenterAlertDismissListener(UserCenterFragment userCenterFragment) {
        this.this$0 = userCenterFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

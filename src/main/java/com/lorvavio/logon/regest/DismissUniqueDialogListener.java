/*
 * Negative button for the 9305 dialog built by LoginCheckCallback. It only dismisses the dialog,
 * leaving the user on the current screen.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;

class DismissUniqueDialogListener implements DialogInterface.OnClickListener {
    final LoginCheckCallback callback;

    DismissUniqueDialogListener(LoginCheckCallback loginCheckCallback) {
        this.callback = loginCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int val) {
        dialogInterface.dismiss();
    }
}

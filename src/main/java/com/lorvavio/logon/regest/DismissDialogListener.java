package com.lorvavio.logon.regest;

import android.content.DialogInterface;

/**
 * Negative button for the 9302 and 9304 dialogs; dismisses it and leaves the current screen as it is.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoginCheckCallback callback;

    DismissDialogListener(LoginCheckCallback loginCheckCallback) {
        this.callback = loginCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int val) {
        dialogInterface.dismiss();
    }

}

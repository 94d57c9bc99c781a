/*
 * Positive button of LoginCheckCallback's 9302 dialog. It finishes the activity, then opens
 * LogonActivity with no extras, so the phone number is not passed on.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class RedirectToLogonDialogListener implements DialogInterface.OnClickListener {
    final LoginCheckCallback callback;

    RedirectToLogonDialogListener(LoginCheckCallback loginCheckCallback) {
        this.callback = loginCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int val) {
        Intent intent = new Intent(this.callback.activity, LogonActivity.class);
        this.callback.activity.finish();
        this.callback.activity.startActivity(intent);
    }
}

/*
 * Positive button of LoginCheckCallback's 9304 dialog. It finishes the activity and opens
 * LogonActivity without the phone number, the same steps as the 9302 button.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class RedirectToLogonNotUniqueListener implements DialogInterface.OnClickListener {
    final LoginCheckCallback callback;

    RedirectToLogonNotUniqueListener(LoginCheckCallback loginCheckCallback) {
        this.callback = loginCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int val) {
        Intent intent = new Intent(this.callback.activity, LogonActivity.class);
        this.callback.activity.finish();
        this.callback.activity.startActivity(intent);
    }
}

/*
 * Positive button of LoginCheckCallback's 9305 dialog. It finishes the activity and opens
 * LogonActivity, passing the number held since construction as the "phonenum" extra.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class RedirectToLogonWithPhoneListener implements DialogInterface.OnClickListener {
    final LoginCheckCallback callback;
    private final String phonenum;

    RedirectToLogonWithPhoneListener(LoginCheckCallback loginCheckCallback, String str) {
        this.callback = loginCheckCallback;
        this.phonenum = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int val) {
        Intent intent = new Intent(this.callback.activity, LogonActivity.class);
        intent.putExtra("phonenum", this.phonenum);
        this.callback.activity.finish();
        this.callback.activity.startActivity(intent);
    }
}

/*
 * Button handler for LogonDrawPwdAct's lockout dialog. It opens NewLoginAndRegestActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing login screen in the task,
 * then finishes the lock screen. Unlike the logout path, it leaves stored preferences untouched.
 */
package com.lorvavio.jiugong.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class RelogonDialogListener implements DialogInterface.OnClickListener {

    private final LogonDrawPwdAct activity;

    RelogonDialogListener(LogonDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, NewLoginAndRegestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

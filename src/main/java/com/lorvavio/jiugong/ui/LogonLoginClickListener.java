/*
 * Handles the "new user" text on the lock screen by finishing LogonDrawPwdAct and opening
 * NewLoginAndRegestActivity with no extras. Unlike the logout path, it leaves the stored login
 * data in place.
 */
package com.lorvavio.jiugong.ui;

import android.content.Intent;
import android.view.View;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class LogonLoginClickListener implements View.OnClickListener {

    private final LogonDrawPwdAct activity;

    LogonLoginClickListener(LogonDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent2 = new Intent(activity, NewLoginAndRegestActivity.class);
        activity.finish();
        activity.startActivity(intent2);

    }
}

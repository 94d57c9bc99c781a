/*
 * Handles the logout text on the lock screen. clearUserInfoAndLogOut wipes the stored login state,
 * opens the login screen and finishes the activity.
 */
package com.lorvavio.jiugong.ui;

import android.view.View;

class LogonLogoutClickListener implements View.OnClickListener {

    private final LogonDrawPwdAct activity;

    LogonLogoutClickListener(LogonDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.clearUserInfoAndLogOut();
        activity.finish();
    }
}

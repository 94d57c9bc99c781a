/*
 * Click handler for the "new user" text on NewDrawPwdAct. It finishes that screen and opens
 * NewLoginAndRegestActivity without extras.
 */
package com.lorvavio.jiugong.ui;

import android.content.Intent;
import android.view.View;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class NewLoginClickListener implements View.OnClickListener {

    private final NewDrawPwdAct activity;

    NewLoginClickListener(NewDrawPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent2 = new Intent(activity, NewLoginAndRegestActivity.class);
        activity.startActivity(intent2);
    }
}

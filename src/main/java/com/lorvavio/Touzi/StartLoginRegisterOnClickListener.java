/*
 * Dialog button handler that opens NewLoginAndRegestActivity from TouZiActivityWBQ through an
 * explicit intent without extras. The investment screen itself is not finished by this click.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class StartLoginRegisterOnClickListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    StartLoginRegisterOnClickListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent login_regiest = new Intent(activity, NewLoginAndRegestActivity.class);
        activity.startActivity(login_regiest);
    }
}

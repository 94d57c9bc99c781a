/*
 * Dialog button handler that starts NewLoginAndRegestActivity from the stored TouZiActivityNew
 * with no extras, whichever button was pressed.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewLoginAndRegestActivity;

class OpenLoginRegisterListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;

    OpenLoginRegisterListener(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, NewLoginAndRegestActivity.class);
        activity.startActivity(intent);
    }
}

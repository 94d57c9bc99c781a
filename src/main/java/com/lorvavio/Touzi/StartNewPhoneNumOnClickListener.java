/*
 * Dialog button handler that launches NewPhoneNumActivity from TouZiActivityWBQ with a bare
 * explicit intent. The calling activity is not finished by this click.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewPhoneNumActivity;

class StartNewPhoneNumOnClickListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;


    StartNewPhoneNumOnClickListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent isRe = new Intent(activity, NewPhoneNumActivity.class);
        activity.startActivity(isRe);
    }

}

/*
 * Dialog button handler that launches NewPhoneNumActivity from the stored TouZiActivityNew,
 * sending no extras and ignoring the button index.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewPhoneNumActivity;

class OpenNewPhoneNumListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;

    OpenNewPhoneNumListener(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, NewPhoneNumActivity.class);
        activity.startActivity(intent);
    }
}

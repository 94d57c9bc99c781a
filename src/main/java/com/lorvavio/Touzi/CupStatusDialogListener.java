/*
 * Dialog button handler for TouZiActivityNew that routes the user by the cup_status value saved in
 * the given preferences. The codes "0", "1" and "2" each hand off to a step on the activity. Any
 * other value opens YingLianCongziActivity with the saved cardNo and the needStr passed in at
 * construction.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianCongziActivity;

class CupStatusDialogListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences cupSharedPreferences;
    private final String needStr;

    CupStatusDialogListener(TouZiActivityNew activity, SharedPreferences sharedPreferences, SharedPreferences cupSharedPreferences, String needStr) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
        this.cupSharedPreferences = cupSharedPreferences;
        this.needStr = needStr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, so the route follows the latest saved status rather than the one
        // current when the dialog was built.
        String cup_status = sharedPreferences.getString(
                "cup_status", "");
        if ("0".equals(cup_status)) {

            activity.BooleanPhoneIsRegest();
        } else if ("1".equals(cup_status)) {

            activity.BooleanIsAccountRegest();
        } else if ("2".equals(cup_status)) {

            // This is the only step that receives cupSharedPreferences.
            activity.BooleanIsBondCard(cupSharedPreferences);
        } else {
            // An empty or missing cup_status also lands here, because "" matches none of the three
            // codes.
            Intent i = new Intent(
                    activity,
                    YingLianCongziActivity.class);
            Bundle b = new Bundle();
            b.putString("cardNum",
                    cupSharedPreferences.getString(
                            "cardNo", ""));
            b.putString("need",
                    needStr);
            i.putExtras(b);
            activity.startActivity(i);
        }
    }
}

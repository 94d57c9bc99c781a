/*
 * Dialog button handler that routes the user by the stored "cup_status". The values "0", "1" and
 * "2" each call a different check on the activity. Every other value opens YingLianCongziActivity
 * with the stored "cardNo" and the needStr given at construction.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianCongziActivity;

class CupStatusClickListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences cupSharedPreferences;
    /**
     * Passed through unchanged as the "need" extra when the final branch opens
     * YingLianCongziActivity.
     */
    private final String needStr;

    CupStatusClickListener(TouZiActivityNew activity, SharedPreferences sharedPreferences, SharedPreferences cupSharedPreferences, String needStr) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
        this.cupSharedPreferences = cupSharedPreferences;
        this.needStr = needStr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An absent key reads as "", which matches none of the three codes and so reaches the
        // final else.
        String cup_status = sharedPreferences.getString("cup_status", "");
        if ("0".equals(cup_status)) {
            activity.BooleanPhoneIsRegest();
        } else if ("1".equals(cup_status)) {
            activity.BooleanIsAccountRegest();
        } else if ("2".equals(cup_status)) {
            // Only this branch hands the second preferences object to the activity.
            activity.BooleanIsBondCard(cupSharedPreferences);
        } else {
            Intent intent = new Intent(activity, YingLianCongziActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("cardNum", cupSharedPreferences.getString("cardNo", ""));
            bundle1.putString("need", needStr);
            intent.putExtras(bundle1);
            activity.startActivity(intent);
        }
    }
}

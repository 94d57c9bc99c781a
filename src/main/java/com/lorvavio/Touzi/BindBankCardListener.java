/*
 * Dialog button handler that opens YingLianQieHuanKaActivity. It passes a fixed title, plus the
 * "cerName" and "cardMobile" values from the given preferences as the "username" and "userphone"
 * extras.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianQieHuanKaActivity;

class BindBankCardListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;
    private final SharedPreferences sharedPreferences;

    BindBankCardListener(TouZiActivityNew activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Intent intent = new Intent(activity, YingLianQieHuanKaActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", "绑定银行卡");
        // A key missing from the preferences is sent as an empty string rather than left out of
        // the bundle.
        bundle1.putString("username", sharedPreferences.getString("cerName", ""));
        bundle1.putString("userphone", sharedPreferences.getString("cardMobile", ""));
        intent.putExtras(bundle1);
        activity.startActivity(intent);
    }
}

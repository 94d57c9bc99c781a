/*
 * Dialog button handler that opens YingLianQieHuanKaActivity titled "绑定银行卡". It passes the cerName
 * and cardMobile preference values as the username and userphone extras, each defaulting to an
 * empty string.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianQieHuanKaActivity;

class BindCardDialogListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;
    private final SharedPreferences sharedPreferences;

    /**
     * The preferences are only read at click time, so values saved after the dialog was built are
     * still picked up.
     */
    BindCardDialogListener(TouZiActivityWBQ activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, YingLianQieHuanKaActivity.class);
        Bundle b = new Bundle();
        b.putString("title", "绑定银行卡");
        b.putString("username",
                sharedPreferences.getString(
                        "cerName", ""));
        b.putString("userphone",
                sharedPreferences.getString(
                        "cardMobile", ""));
        i.putExtras(b);
        activity.startActivity(i);

    }
}

/*
 * Dialog button handler that opens the bank-card screen from UserCenterFragment, passing a title
 * and the holder's name and phone taken from preferences supplied by the caller.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianQieHuanKaActivity;

class UserCenterBindCardClickListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    final UserCenterFragment fragment;

    UserCenterBindCardClickListener(UserCenterFragment userCenterFragment, SharedPreferences sharedPreferences) {
        this.fragment = userCenterFragment;
        this.preferences = sharedPreferences;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.activity, YingLianQieHuanKaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "绑定银行卡");
        // The values are read when the button is clicked, not when the listener is built, and a
        // missing key gives an empty string.
        bundle.putString("username", this.preferences.getString("cerName", ""));
        bundle.putString("userphone", this.preferences.getString("cardMobile", ""));
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}

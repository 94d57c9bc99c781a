/*
 * Dialog button handler that, depending on the stored cup_status flag, either hands off to the
 * fragment's isKaitong or opens the transfer web page in OpenUrlAct2.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lorvavio.web.ui.OpenUrlAct2;

class UserCenterTransferClickListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;
    private final String token;

    UserCenterTransferClickListener(UserCenterFragment userCenterFragment, String str) {
        this.fragment = userCenterFragment;
        this.token = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Only a cup_status of exactly "1" hands off to isKaitong; any other value, or a missing
        // key read as empty, opens the page.
        if ("1".equals(this.fragment.mSharedPreferences.getString("cup_status", ""))) {
            this.fragment.isKaitong();
            return;
        }
        // The token captured at construction is appended last, so an empty token leaves the URL
        // ending in "token=".
        String zhuanzhang_URL = "https://www.lending-platform.example/cup/user/trans?clien_type=2&version=2.3.1&client_type=2&token=" + this.token;
        Intent intent = new Intent(this.fragment.activity, OpenUrlAct2.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", zhuanzhang_URL);
        // Marks the page as opened from the user centre, with the value zhuanzhang.
        bundle.putString("fromUserCenter", "zhuanzhang");
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}

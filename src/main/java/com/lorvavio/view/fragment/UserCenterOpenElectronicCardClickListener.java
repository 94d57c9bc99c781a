/*
 * Dialog button handler that starts YingLianKaiTongHuiShangDianziActivity from UserCenterFragment,
 * building the intent with the fragment's activity as context and passing no extras.
 */
package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;

class UserCenterOpenElectronicCardClickListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterOpenElectronicCardClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.activity, YingLianKaiTongHuiShangDianziActivity.class);
        this.fragment.startActivity(intent);
    }
}

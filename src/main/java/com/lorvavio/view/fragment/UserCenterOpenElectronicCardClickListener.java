package com.lorvavio.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;

/**
 * Dialog button for UserCenterFragment that starts the electronic account opening screen without
 * passing any extras.
 */
class UserCenterOpenElectronicCardClickListener implements DialogInterface.OnClickListener {
    final UserCenterFragment this$0;

    UserCenterOpenElectronicCardClickListener(UserCenterFragment userCenterFragment) {
        this.this$0 = userCenterFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.this$0.activity, YingLianKaiTongHuiShangDianziActivity.class);
        this.this$0.startActivity(intent);
    }
}

/*
 * Dialog button handler that starts YingLianKaiTongHuiShangDianziActivity from the stored
 * TouZiActivityNew. No data is passed and the button index is not checked.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;

class OpenOnlineSignListener implements DialogInterface.OnClickListener {
    final TouZiActivityNew activity;

    OpenOnlineSignListener(TouZiActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, YingLianKaiTongHuiShangDianziActivity.class);
        activity.startActivity(intent);
    }
}

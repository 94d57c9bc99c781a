/*
 * Dialog button handler that starts YingLianKaiTongHuiShangDianziActivity from TouZiActivityWBQ
 * with an explicit intent carrying no extras. The calling activity is not finished here.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.yinglian.ui.YingLianKaiTongHuiShangDianziActivity;

class StartElectronicAccountOnClickListener implements DialogInterface.OnClickListener {
    final TouZiActivityWBQ activity;

    StartElectronicAccountOnClickListener(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent i = new Intent(activity, YingLianKaiTongHuiShangDianziActivity.class);
        activity.startActivity(i);

    }
}

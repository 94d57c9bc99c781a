/*
 * Handles the confirm button of the dialog that SwitchCardCallback shows for error code 9210. It
 * reads the saved cardNo from the cup_data preferences and passes it to the next screen as the
 * cardNum extra. The activity's title picks that screen, and the current activity is then
 * finished.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final SwitchCardCallback parent;
    private final SharedPreferences sharedPreferences;
    ConfirmDialogClickListener(SwitchCardCallback parent, SharedPreferences sharedPreferences) {
        this.parent = parent;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the 绑定银行卡 title leads to YingLianTixianActivity. 切换银行卡 and every other title, null
        // included, open YingLianCongziActivity. A missing cardNo is sent as an empty string.
        if ("切换银行卡".equals(parent.activity.title)) {
            Intent intent = new Intent(parent.activity, YingLianCongziActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cardNum",sharedPreferences.getString("cardNo", ""));
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
            // Finishing takes this screen off the back stack, so Back from the next screen does
            // not come here.
            parent.activity.finish();
        } else if ("绑定银行卡".equals(parent.activity.title)) {
            Intent intent = new Intent(parent.activity, YingLianTixianActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cardNum",sharedPreferences.getString("cardNo", ""));
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else {
            Intent intent = new Intent(parent.activity, YingLianCongziActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cardNum",sharedPreferences.getString("cardNo", ""));
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        }
    }
}

package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.valbedor.authplugin.common.AuthUtils;

public class CancelClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callbackXml is written before finish() so it already reads 9902 when the activity closes
        AuthUtils.callbackXml = "<respCode>" + "9902" + "</respCode>" + "<respDesc>中途退出" + "</respDesc>";
        activity.finish();
    }
}

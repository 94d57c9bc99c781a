package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.valbedor.authplugin.common.AuthUtils;

public class FinishClickListener implements DialogInterface.OnClickListener {
    private final String respCode;
    private final String respDesc;
    private final String defaultDesc;
    private final Activity activity;

    public FinishClickListener(Activity activity, String respCode, String respDesc, String defaultDesc) {
        this.activity = activity;
        this.respCode = respCode;
        this.respDesc = respDesc;
        this.defaultDesc = defaultDesc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish() only schedules the close, so callbackXml is still set within this click, before
        // the activity's lifecycle callbacks run
        activity.finish();
        AuthUtils.callbackXml = "<respCode>" + respCode + "</respCode>";
        // a null or empty respDesc falls back to defaultDesc
        if (respDesc != null && !respDesc.equals("")) {
            AuthUtils.callbackXml = AuthUtils.callbackXml + "<respDesc>" + respDesc + "</respDesc>";
        } else {
            AuthUtils.callbackXml = AuthUtils.callbackXml + "<respDesc>" + defaultDesc + "</respDesc>";
        }
    }
}

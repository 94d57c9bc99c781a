package com.valbedor.authplugin.other;

import android.content.DialogInterface;

import com.valbedor.authplugin.common.AuthUtils;

/**
 * records the result in callbackXml and leaves the dialog's activity open
 */
public class ResultClickListener implements DialogInterface.OnClickListener {
    private final String respCode;
    private final String respDesc;
    private final String defaultDesc;

    public ResultClickListener(String respCode, String respDesc, String defaultDesc) {
        this.respCode = respCode;
        this.respDesc = respDesc;
        this.defaultDesc = defaultDesc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AuthUtils.callbackXml = "<respCode>" + respCode + "</respCode>";
        // a null or empty respDesc falls back to defaultDesc; a null defaultDesc is written as the
        // text null
        if (respDesc != null && !respDesc.equals("")) {
            AuthUtils.callbackXml = AuthUtils.callbackXml + "<respDesc>" + respDesc + "</respDesc>";
        } else {
            AuthUtils.callbackXml = AuthUtils.callbackXml + "<respDesc>" + defaultDesc + "</respDesc>";
        }
    }
}

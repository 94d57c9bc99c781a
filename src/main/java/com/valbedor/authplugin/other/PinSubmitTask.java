package com.valbedor.authplugin.other;

import android.app.Activity;
import android.os.AsyncTask;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

/**
 * sends the CardAuth request with the holder details and the encrypted PIN; its code is the result
 * the host gets back ("0000" = authenticated)
 */
public class PinSubmitTask extends AsyncTask<Integer, Integer, ValidationResult> {
    Activity activity;
    String requestXml = "";

    public PinSubmitTask(Activity activity, String idType, String idNo, String name, String pin, String cvn2, String expiry, String phone, String email, String address) {
        this.activity = activity;
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"CardAuth.Req\" " + "version=\"" + AppParams.version + "\" " + "pluginVersion=\"" + AppParams.pluginVersion + "\" " + "terminalModel=\"" + AppParams.terminalModel + "\" " + "terminalOs=\"" + AppParams.terminalOs + "\" " + "pluginSerialNo=\"" + AppParams.pluginSerialNo + "\" " +
                "terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo + "\">" + "<appSysId>" + AppParams.appSysId + "</appSysId>" + "<cardNo>" + AppParams.cardNo + "</cardNo>" + "<idType>" + idType + "</idType>" + "<idNo>" + idNo + "</idNo>" + "<name>" + name + "</name>" + "<pin>" + pin + "</pin>" + "<mobile>" + phone + "</mobile>" + "</CpPay>";
    }

    @Override
    protected ValidationResult doInBackground(Integer... params) {
        return AuthUtils.sendRequest(activity, requestXml);
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        if (result == null) {
            AuthUtils.showError(activity, "9901", "网络连接超时", null);
        } else if (result.getCode() == null || result.getCode().equals("")) {
            AuthUtils.showError(activity, "9903", "报文解析失败", null);
        } else if (result.getCode().equals("0000")) {
            AuthUtils.showAlert(activity, "0000", "认证成功", null);
        } else {
            AuthUtils.showError(activity, result.getCode(), "认证失败，" + result.getMessage(), null);
        }
    }
}

package com.valbedor.authplugin.other;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

/**
 * asks the server to send the SMS code to the phone; a failure is only shown, the code can be
 * asked for again
 */
public class SmsSendTask extends AsyncTask<Integer, Integer, ValidationResult> {
    Activity activity;
    String requestXml = "";

    public SmsSendTask(Activity activity, String phone) {
        this.activity = activity;
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"GetDynamicSms.Req\" " + "version=\"" + AppParams.version + "\" " + "pluginVersion=\"" + AppParams.pluginVersion + "\" " + "terminalModel=\"" + AppParams.terminalModel + "\" " + "terminalOs=\"" + AppParams.terminalOs + "\" " + "pluginSerialNo=\"" + AppParams.pluginSerialNo + "\" " +
                "terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo + "\">" + "<appSysId>" + AppParams.appSysId + "</appSysId>" + "<mobile>" + phone + "</mobile>" + "</CpPay>";
    }

    @Override
    protected ValidationResult doInBackground(Integer... params) {
        return AuthUtils.sendRequest(activity, requestXml);
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        if (result == null) {
            Toast.makeText(activity, "网络连接超时", Toast.LENGTH_SHORT).show();
        } else if (!"0000".equals(result.getCode())) {
            Toast.makeText(activity, "短信发送失败，" + result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

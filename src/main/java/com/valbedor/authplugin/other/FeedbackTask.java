package com.valbedor.authplugin.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import java.io.StringReader;

/**
 * submits user feedback behind a non-cancelable progress dialog and closes the activity on code
 * "0000"
 */
public class FeedbackTask extends AsyncTask<Integer, Integer, ValidationResult> {
    Activity activity;
    ProgressDialog dialog;
    String requestXml = "";
    String responseXml = "";

    public FeedbackTask(Activity activity, String comment, String userIdType, String userIdNo, String userRealName, String userMobileNo) {
        this.activity = activity;
        // only the comment goes through escapeXml; the other values are inserted as given
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"GetFeedback.Req\" " + "version=\"" + AppParams.version + "\" " + "pluginVersion=\"" + AppParams.pluginVersion + "\" " + "terminalModel=\"" + AppParams.terminalModel + "\" " + "terminalOs=\"" + AppParams.terminalOs + "\" " + "pluginSerialNo=\"" + AppParams.pluginSerialNo + "\" " + "terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo + "\">" + "<merchantId>" + AppParams.merchantId + "</merchantId>" + "<merchantOrderId>" + AppParams.merchantOrderId + "</merchantOrderId>" + "<comments>" + AuthUtils.escapeXml(comment) + "</comments>" + "<idType>" + userIdType + "</idType>" + "<idNo>" + userIdNo + "</idNo>" + "<realName>" + userRealName + "</realName>" + "<mobileNumber>" + userMobileNo + "</mobileNumber>" + "</CpPay>";
        try {
            responseXml = AuthUtils.encodeXml(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ValidationResult doInBackground(Integer... params) {
        CardBinRequest sreq = AuthUtils.buildRequest(AuthConfig.serverUrl + "/cpServer", responseXml);
        AppParams.resultListener = new TaskExecutor(activity);
        AppParams.pendingRequest = sreq;
        AppParams.resultListener.submit(sreq);
        ValidationResult result = null;
        int count = 0;
        // poll for the response until the request is dropped or the tries run out
        while (AppParams.responseXml == null) {
            // a cleared pendingRequest ends the wait and is shown as a timeout toast
            if (AppParams.pendingRequest == null) {
                AppParams.pendingRequest = null;
                return null;
            }
            // 201 sleeps of 300 ms, about 60 seconds, before giving up
            if (count > 200) {
                break;
            }
            count++;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (AppParams.responseXml == null) {
            result = null;
        } else {
            if (AppParams.responseXml != null) {
                // clearing the rejected reply keeps it from satisfying the next poll loop
                if (!AuthUtils.verifySignature(AppParams.responseXml)) {
                    AppParams.responseXml = null;
                    return new ValidationResult(new Marker());
                }
            }
            AuthXmlParser parser = new AuthXmlParser();
            StringReader reader = null;
            try {
                parser.setStage(6);
                reader = new StringReader(AppParams.responseXml);
                parser.parse(reader);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            result = parser.getResult();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        AppParams.responseXml = null;
        // dialog is set in onPreExecute, which runs on the UI thread before doInBackground, so it
        // is non-null here
        dialog.dismiss();
        if (result == null) {
            Toast.makeText(activity, "网络连接超时,请重试", Toast.LENGTH_SHORT).show();
        } else {
            if (result.getCode() == null || result.getCode().equals("")) {
                if (AuthConfig.errorCode != null && !AuthConfig.errorCode.equals("")) {
                    Toast.makeText(activity, AuthConfig.errorMessage + ",请重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "报文解析失败,请重试", Toast.LENGTH_SHORT).show();
                }
                // cleared after display so a later empty-code result does not show this message
                // again
                AuthConfig.errorCode = "";
                AuthConfig.errorMessage = "";
            } else {
                if (result.getCode().equals("0000")) {
                    Toast.makeText(activity, "意见提交成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, "意见提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // setCancelable(false) keeps the back key from dismissing the dialog during the wait of up
        // to a minute
        dialog = new ProgressDialog(activity);
        dialog.setMessage("联网中,请稍后...");
        dialog.setCancelable(false);
        dialog.show();
    }
}

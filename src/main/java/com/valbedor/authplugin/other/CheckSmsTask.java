package com.valbedor.authplugin.other;

import android.app.Activity;
import android.os.AsyncTask;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import java.io.StringReader;

/**
 * sends the CheckDynamicSms request and, on code "0000", passes the session's holder details on to
 * PinSubmitTask; all progress goes through static AppParams fields shared with the other request
 * tasks
 */
public class CheckSmsTask extends AsyncTask<Integer, Integer, ValidationResult> {
    Activity activity;
    String requestXml = "";
    String responseXml = "";
    private String token;
    private AuthRecord session;

    /**
     * the request is built and encoded on the calling thread; if encodeXml throws, responseXml
     * stays "" and that empty body is still sent
     */
    public CheckSmsTask(Activity activity, String mobileMac, AuthRecord session, String token) {
        this.activity = activity;
        this.session = session;
        this.token = token;
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"CheckDynamicSms.Req\" " + "version=\"" + AppParams.version + "\" " + "pluginVersion=\"" + AppParams.pluginVersion + "\" " + "terminalModel=\"" + AppParams.terminalModel + "\" " + "terminalOs=\"" + AppParams.terminalOs + "\" " + "pluginSerialNo=\"" + AppParams.pluginSerialNo + "\" " +
                "terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo + "\">" + "<appSysId>" + AppParams.appSysId + "</appSysId>" + "<mobile>" + session.getPhone() + "</mobile>" + "<mobileMac>" + mobileMac + "</mobileMac>" + "</CpPay>";
        try {
            Logger.log("AsyncCheckSms urlcontent===>" + requestXml);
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
            // pendingRequest being cleared elsewhere ends the wait early, and the null result is
            // shown as a network timeout
            if (AppParams.pendingRequest == null) {
                AppParams.pendingRequest = null;
                return null;
            }
            // 301 sleeps of 300 ms, about 90 seconds, before giving up; InitTask and FeedbackTask
            // stop after about 60
            if (count > 300) {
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
            return null;
        } else if (AppParams.responseXml != null) {
            // the rejected reply is cleared so the next task's poll loop does not take it as its
            // own; the non-null result keeps onPostExecute off the timeout path
            if (!AuthUtils.verifySignature(AppParams.responseXml)) {
                AppParams.responseXml = null;
                return new ValidationResult(new Marker());
            }
        }
        AuthXmlParser parser = new AuthXmlParser();
        StringReader reader = null;
        try {
            Logger.log("AsyncCheckSign 结果===>" + AppParams.responseXml);
            reader = new StringReader(AppParams.responseXml);
            parser.parse(reader);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        result = parser.getResult();

        return result;
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        // cleared here as well so a later task waits for a fresh reply
        AppParams.responseXml = null;
        if (result == null) {
            if (!activity.isFinishing()) {
                AuthUtils.showError(activity, "9901", "网络链接超时", null);
            }
        } else {
            // an empty code falls back to the error code held in AuthConfig, and only
            // then to 9903
            if (result.getCode() == null || result.getCode().equals("")) {
                if (AuthConfig.errorCode != null && !AuthConfig.errorCode.equals("")) {
                    if (!activity.isFinishing()) {
                        AuthUtils.showError(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);

                    }
                } else {
                    if (!activity.isFinishing()) {
                        AuthUtils.showError(activity, "9903", "报文解析失败", null);
                    }
                }
            } else {
                if (result.getCode().equals("0000")) {

                    PinSubmitTask task = new PinSubmitTask(activity, session.getIdType(), session.getIdNo(), session.getName(), token, "", "", session.getPhone(), "", "");
                    task.execute();
                } else {
                    AuthUtils.showError(activity, result.getCode(), "短信验证失败，" + result.getMessage(), null);

                }
            }
        }
    }
}

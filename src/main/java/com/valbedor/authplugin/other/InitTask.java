package com.valbedor.authplugin.other;

import android.app.Activity;
import android.os.AsyncTask;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.activity.Initialize;

import java.io.StringReader;

/**
 * sends the Init request; on "0000" it stores the received config if its digest checks out, then
 * starts SignVerifyTask
 */
public class InitTask extends AsyncTask<Integer, Integer, ValidationResult> {
    Activity activity;
    String requestXml = "";
    String responseXml = "";

    public InitTask(Activity activity) {
        this.activity = activity;
        // configVersion carries the plugin version
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"Init.Req\" " + "version=\"" + AppParams.version + "\" " + "pluginVersion=\"" + AppParams.pluginVersion + "\" " + "terminalModel=\"" + AppParams.terminalModel + "\" " + "terminalOs=\"" + AppParams.terminalOs + "\" " + "terminalPhysicalNo=\"" + AppParams.terminalPhysicalNo + "\">" + "<configVersion>" + AppParams.pluginVersion + "</configVersion>" +
                "<merchantId>" + AppParams.appSysId + "</merchantId>" + "</CpPay>";
        // an encode failure leaves responseXml as "" and the empty body is still sent
        try {
            responseXml = AuthUtils.encodeXml(requestXml);
        } catch (Exception e1) {
            e1.printStackTrace();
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
            // a cleared pendingRequest ends the wait early and is shown as a timeout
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
                Logger.log("AsyncInit=====>" + AppParams.responseXml);
                // the rejected reply is cleared so the next poll starts from null; the non-null
                // result skips the timeout branch
                if (!AuthUtils.verifySignature(AppParams.responseXml)) {
                    AppParams.responseXml = null;
                    return new ValidationResult(new Marker());
                }
            }
            AuthXmlParser parser = new AuthXmlParser();
            StringReader reader = null;
            // a parse exception does not return null here; whatever the parser collected before it
            // is still returned
            try {
                parser.setStage(1);
                reader = new StringReader(AppParams.responseXml);
                parser.parse(reader);
                Logger.log("AsyncInit=====>" + AppParams.responseXml);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = parser.getResult();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        // cleared so the next request task waits for its own reply
        AppParams.responseXml = null;
        if (result == null) {
            if (!activity.isFinishing()) {
                // useDialog picks a dialog over the error screen, and every outcome below branches
                // the same way
                if (AuthUtils.useDialog) {
                    AuthUtils.showDialog(activity, "9901", "网络连接超时", null);
                } else {
                    AuthUtils.showError(activity, "9901", "网络连接超时", null);
                }
            }
        } else {
            if (result.getCode() == null || result.getCode().equals("")) {
                if (AuthConfig.errorCode != null && !AuthConfig.errorCode.equals("")) {
                    if (!activity.isFinishing()) {
                        if (AuthUtils.useDialog) {
                            AuthUtils.showDialog(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
                        } else {
                            AuthUtils.showError(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
                        }
                    }
                } else {
                    if (!activity.isFinishing()) {
                        if (AuthUtils.useDialog) {
                            AuthUtils.showDialog(activity, "9903", "报文解析失败", null);
                        } else {
                            AuthUtils.showError(activity, "9903", "报文解析失败", null);
                        }
                    }
                }
            } else {
                if (result.getCode().equals("0000")) {

                    // an empty configText means nothing new to store, so verification starts
                    // without calling saveConfig
                    if ((AppParams.configText == null || AppParams.configText.equals(""))) {
                        // statusView is only updated in screen mode
                        if (!AuthUtils.useDialog) {
                            Initialize.statusView.setText("正在验证签名");
                        }
                        new SignVerifyTask(activity).execute();
                    } else {
                        // the received config is only stored when its digest matches the sent signature
                        if (AuthUtils.digest(AppParams.configText.trim() + AppParams.terminalPhysicalNo).equals(AppParams.configSign)) {
                            AuthUtils.saveConfig(activity, AppParams.configText);
                            if (!AuthUtils.useDialog) {
                                Initialize.statusView.setText("正在验证签名");
                            }
                            new SignVerifyTask(activity).execute();
                        } else {
                            if (AuthUtils.useDialog) {
                                AuthUtils.showDialog(activity, "9902", "配置文件被篡改，请重新期启动插件", null);
                            } else {
                                AuthUtils.showError(activity, "9902", "配置文件被篡改，请重新期启动插件", null);
                            }
                        }

                    }

                } else {
                    if (AuthUtils.useDialog) {
                        AuthUtils.showDialog(activity, result.getCode(), "初始化失败，" + result.getMessage(), null);
                    } else {
                        AuthUtils.showError(activity, result.getCode(), "初始化失败，" + result.getMessage(), null);
                    }
                }
            }
        }
    }
}

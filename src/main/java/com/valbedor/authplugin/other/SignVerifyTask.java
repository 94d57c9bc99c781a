/*
 * Runs the merchant signature check and, on success, moves on to card entry or card BIN lookup.
 * The constructor builds a SignVerify.Req XML message from AppParams and posts it at once;
 * doInBackground wraps that reply in a CardBinRequest, submits it to a new TaskExecutor and polls
 * the shared AppParams.responseXml until it is filled, the pending request is cleared, or about 90
 * s pass. onPostExecute clears AppParams.responseXml and turns the ValidationResult into an error
 * message, an InputBankCard screen, or a CardBinQueryTask.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;

import java.io.StringReader;
import java.util.Objects;

public class SignVerifyTask extends AsyncTask<Integer, Void, ValidationResult> {
    String requestXml = "";
    String responseXml = "";
    Activity activity;

    public SignVerifyTask(Activity activity) {
        this.activity = activity;

        StringBuilder builder = new StringBuilder();
        // Header attributes carry version and terminal data and the child elements carry card
        // holder fields and the sign, all read from AppParams when the task is constructed.
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").append("<CpPay")
                .append(" application=").append("\"SignVerify.Req\"")
                .append(" version=").append("\"" + AppParams.version + "\"")
                .append(" pluginVersion=").append("\"" + AppParams.pluginVersion + "\"")
                .append(" terminalModel=").append("\"" + AppParams.terminalModel + "\"")
                .append(" terminalOs=").append("\"" + AppParams.terminalOs + "\"")
                .append(" pluginSerialNo=").append("\"" + AppParams.pluginSerialNo + "\"")
                .append(" terminalPhysicalNo=").append("\"" + AppParams.terminalPhysicalNo + "\">")
                .append("<appSysId>" + AppParams.appSysId + "</appSysId>")
                .append("<cardNo>" + AppParams.cardNo + "</cardNo>")
                .append("<certType>" + AppParams.certType + "</certType>")
                .append("<certNo>" + AppParams.certNo + "</certNo>")
                .append("<usrName>" + AppParams.usrName + "</usrName>")
                .append("<cardPhone>" + AppParams.cardPhone + "</cardPhone>")
                .append("<sign>" + AppParams.sign + "</sign>")
                .append("</CpPay>");

        requestXml = builder.toString();

        try {
            AuthLog.log("AsyncCheckSign urlcontent===>");
            // The post runs in the constructor on the creating thread, before execute(); if it
            // throws, responseXml stays empty and that empty string is what doInBackground sends
            // on.
            responseXml = AuthUtils.post(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ValidationResult doInBackground(Integer... params) {
        String requestUrl = AuthConfig.baseUrl + "/cpServer";
        CardBinRequest response = AuthUtils.buildCardBinRequest(requestUrl, responseXml);

        // Each run creates a new executor and replaces the one held in AppParams.
        AppParams.taskExecutor = new TaskExecutor(activity);
        AppParams.pendingRequest = response;
        AppParams.taskExecutor.submit(AppParams.pendingRequest);

        // 等待签名验证返回
        int count = 0;
        // Polls every 300 ms until AppParams.responseXml is set or AppParams.pendingRequest is
        // cleared, which aborts with null.
        while (true) {
            if (AppParams.responseXml != null) {
                break;
            } else if (AppParams.pendingRequest == null) {
                AppParams.pendingRequest = null;
                return null;
            }

            // The check comes before the increment, so the loop breaks at count 301 after 301
            // sleeps of 300 ms, about 90.3 s.
            if (count > 300) {// 总计90秒
                break;
            }
            count++;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
                // An interrupt is only logged; the wait goes on.
                e1.printStackTrace();
            }
        }

        ValidationResult result;
        if (AppParams.responseXml == null) {
            // No reply in time: null makes onPostExecute show the 9901 timeout message.
            result = null;
        } else if (AppParams.responseXml != null
                && !AuthUtils.isValidResponse(AppParams.responseXml)) {
            AppParams.responseXml = null;
            // A rejected reply is cleared and a fresh ValidationResult is returned instead of
            // null, so onPostExecute skips the timeout message and judges it by its code.
            result = new ValidationResult(Objects.requireNonNull(new Marker()));
        } else {
            AuthXmlParser handler = new AuthXmlParser();
            try {
                AuthLog.log("AsyncCheckSign 结果===>" + AppParams.responseXml);
                handler.parse(new StringReader(AppParams.responseXml));
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error returns null and is reported as a timeout.
                return null;
            }
            result = handler.getValidationResult();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ValidationResult result) {
        // Cleared first so the next run's wait loop does not pick up this reply.
        AppParams.responseXml = null;
        if (result == null) {
            if (!activity.isFinishing()) {
                if (AuthUtils.useDialog) {
                    AuthUtils.showErrorDialog(activity, "9901", "网络链接超时", null);
                } else {
                    AuthUtils.showErrorToast(activity, "9901", "网络链接超时", null);
                }
            }
        } else if (result.getCode() == null || result.getCode().equals("")) {
            // An empty code shows the error stored in AuthConfig if one is set, otherwise 9903 for
            // a parse failure.
            if (AuthConfig.errorCode != null && !AuthConfig.errorCode.equals("")) {
                if (!activity.isFinishing()) {
                    if (AuthUtils.useDialog) {
                        AuthUtils.showErrorDialog(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
                    } else {
                        AuthUtils.showErrorToast(activity, AuthConfig.errorCode, AuthConfig.errorMessage, null);
                    }
                }
            } else {
                if (!activity.isFinishing()) {
                    if (AuthUtils.useDialog) {
                        AuthUtils.showErrorDialog(activity, "9903", "报文解析失败", null);
                    } else {
                        AuthUtils.showErrorToast(activity, "9903", "报文解析失败", null);
                    }
                }
            }
        } else if (!result.getCode().equals("0000")) {
            // Any code other than "0000" is a rejection; the server's message is appended to the
            // fixed prefix.
            if (AuthUtils.useDialog) {
                AuthUtils.showErrorDialog(activity, result.getCode(), "商户验签失败，" + result.getMessage(), null);
            } else {
                AuthUtils.showErrorToast(activity, result.getCode(), "商户验签失败，" + result.getMessage(), null);
            }
        } else {
            // On "0000", a missing card number sets needInputCard and replaces this screen with
            // InputBankCard; otherwise the card BIN check is chained with the known number.
            if (AppParams.cardNo == null || AppParams.cardNo.equals("")) {
                AppParams.needInputCard = true;
                Intent intent = new Intent(activity, InputBankCard.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                AppParams.needInputCard = false;
                if (!AuthUtils.useDialog) {
                    // The status label is only updated when useDialog is false.
                    Initialize.statusText.setText("正在验证银行卡信息");
                }
                new CardBinQueryTask(activity, AppParams.cardNo).execute(new Integer[0]);
            }
        }
    }

}

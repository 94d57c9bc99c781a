package com.valbedor.authplugin.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valbedor.authplugin.other.AuthConfig;
import com.valbedor.authplugin.other.AuthXmlParser;
import com.valbedor.authplugin.other.CancelClickListener;
import com.valbedor.authplugin.other.CardBinRequest;
import com.valbedor.authplugin.other.FinishClickListener;
import com.valbedor.authplugin.other.Marker;
import com.valbedor.authplugin.other.Md5Util;
import com.valbedor.authplugin.other.PasswordKeyboard;
import com.valbedor.authplugin.other.ResultClickListener;
import com.valbedor.authplugin.other.TaskExecutor;
import com.valbedor.authplugin.other.ValidationResult;

import java.io.StringReader;

/**
 * Helpers of the plug-in: resources by name, the request body and reply checks, and the result
 * dialogs that write callbackXml for the host.
 */
public class AuthUtils {
    /**
     * "<respCode>CODE</respCode><respDesc>TEXT</respDesc>", read by the host when the plug-in closes.
     */
    public static String callbackXml;
    public static Context context;
    public static String packageName = "";
    public static String resPackage;
    public static String resultMessage;
    // full-screen/dialog variant; this app runs the plug-in screens only
    public static boolean jsbMode, useDialog, isFullScreen;
    public static PasswordKeyboard currentKeyboard;
    private static long lastClickTime;

    public static String getPayResult() {
        return callbackXml;
    }

    public static void setPackageName(String name) {
        packageName = resPackage = name;
    }

    public static void initContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getResourceId(String pkg, String type, String name) {
        return context.getResources().getIdentifier(name, type, pkg);
    }

    public static int getResourceId(Context ctx, String type, String name) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * The request body is the XML itself, sent as UTF-8; postXml and post are the same.
     */
    public static String encodeXml(String xml) {
        return xml;
    }

    public static String postXml(String xml) {
        return encodeXml(xml);
    }

    public static String post(String xml) {
        return encodeXml(xml);
    }

    public static String decodeXml(String xml) {
        return xml;
    }

    public static CardBinRequest buildRequest(String url, String body) {
        return new CardBinRequest(null, url, body);
    }

    public static CardBinRequest createRequest(String url, String body) {
        return buildRequest(url, body);
    }

    public static CardBinRequest buildCardBinRequest(String url, String body) {
        return buildRequest(url, body);
    }

    /**
     * A reply is a CpPay message; isResponseValid and isValidResponse are the same check.
     */
    public static boolean verifySignature(String reply) {
        return reply.indexOf("<CpPay") > -1;
    }

    public static boolean isResponseValid(String reply) {
        return verifySignature(reply);
    }

    public static boolean isValidResponse(String reply) {
        return verifySignature(reply);
    }

    /**
     * Sends one request to the server and waits up to about 60 s for its reply; null on a timeout.
     */
    public static ValidationResult sendRequest(Context ctx, String requestXml) {
        AppParams.pendingRequest = buildRequest(AuthConfig.serverUrl + "/cpServer", encodeXml(requestXml));
        AppParams.executor = new TaskExecutor(ctx);
        AppParams.executor.submit(AppParams.pendingRequest);
        for (int count = 0; AppParams.responseXml == null && count <= 200; count++) {
            if (AppParams.pendingRequest == null) {
                return null;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String reply = AppParams.responseXml;
        AppParams.responseXml = null;
        if (reply == null) {
            return null;
        }
        if (!verifySignature(reply)) {
            return new ValidationResult(new Marker());
        }
        AuthXmlParser parser = new AuthXmlParser();
        try {
            parser.parse(new StringReader(reply));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return parser.getResult();
    }

    /**
     * Lower-case hex MD5, as the server signs the config.
     */
    public static String digest(String text) {
        return toHex(Md5Util.md5(text));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void saveConfig(Context ctx, String configText) {
        ctx.getSharedPreferences("authplugin", Context.MODE_PRIVATE).edit().putString("config", configText).commit();
    }

    public static String formatCardNo(String cardNo) {
        return cardNo.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        if (0 < interval && interval < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void showKeyboardDialog(Context ctx, View target, int resId, int maxLen, boolean lettersEnabled,
                                          EditText next, Button nextBtn, String hint, int theme, int layoutId) {
        currentKeyboard = new PasswordKeyboard(ctx, theme, layoutId, false, lettersEnabled, maxLen, target, resId, next, nextBtn, hint);
        currentKeyboard.show();
    }

    /**
     * Asks before leaving; yes returns 9902 to the host.
     */
    public static void exitAuth(Activity act) {
        new AlertDialog.Builder(act).setMessage("确定要退出认证吗？")
                .setPositiveButton("确定", new CancelClickListener(act))
                .setNegativeButton("取消", null).show();
    }

    /**
     * The flow cannot go on: shows the message, and OK returns the code to the host.
     * showDialog, showErrorDialog and showAlert are the same.
     */
    public static void showError(Activity act, String code, String msg, String detail) {
        new AlertDialog.Builder(act).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new FinishClickListener(act, code, msg, detail)).show();
    }

    public static void showDialog(Activity act, String code, String msg, String detail) {
        showError(act, code, msg, detail);
    }

    public static void showErrorDialog(Activity act, String code, String msg, String detail) {
        showError(act, code, msg, detail);
    }

    public static void showAlert(Activity act, String code, String msg, String detail) {
        showError(act, code, msg, detail);
    }

    /**
     * The user can try again: records the code and leaves the screen open.
     */
    public static void showPrompt(Activity act, String code, String msg, String detail) {
        new AlertDialog.Builder(act).setMessage(msg)
                .setPositiveButton("确定", new ResultClickListener(code, msg, detail)).show();
    }

    public static void showErrorToast(Activity act, String code, String msg, String detail) {
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
        returnFailure(act, code, msg, detail);
    }

    public static void returnFailure(Activity act, String code, String msg, String detail) {
        new FinishClickListener(act, code, msg, detail).onClick(null, 0);
    }

    public static void notifyFailure(Activity act, String code, String msg, String detail) {
        returnFailure(act, code, msg, detail);
    }
}

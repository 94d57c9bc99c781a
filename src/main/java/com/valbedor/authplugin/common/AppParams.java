package com.valbedor.authplugin.common;

import com.valbedor.authplugin.other.CardBinRequest;
import com.valbedor.authplugin.other.TaskExecutor;

/**
 * State of one authentication session, shared by the screens and the request tasks.
 */
public class AppParams {
    // request attributes
    public static String version = "1.0";
    public static String pluginVersion = "1.0";
    public static String terminalModel, terminalOs, pluginSerialNo, terminalPhysicalNo;
    // the host's authXml, as SignVerify sends it
    public static String appSysId, sign, cardNo, certType, certNo, usrName, cardPhone;
    public static String merchantId, merchantOrderId;
    // Init reply
    public static String configText, configSign, pinKey;
    public static String sessionId = "";
    public static String cookie;
    // the reply of the request in flight; CardBinRequest writes it, the tasks wait on it
    public static String responseXml;
    public static CardBinRequest pendingRequest;
    public static TaskExecutor executor, taskExecutor, resultListener;
    // CheckCardInfo reply
    public static String cardKind, cardType, instCode, authType, phoneFlag, smsFlag;
    // card holder as DebitCardAuth shows it
    public static String name, idType, idNo, phone, merId;
    public static String deviceModel, osVersion, deviceId;
    public static boolean showProgress, needInputCard;

    /**
     * Clears the session, including the result the host has read.
     */
    public static void init() {
        pluginSerialNo = appSysId = sign = cardNo = certType = certNo = usrName = cardPhone = null;
        merchantId = merchantOrderId = configText = configSign = pinKey = cookie = responseXml = null;
        cardKind = cardType = instCode = authType = phoneFlag = smsFlag = null;
        name = idType = idNo = phone = merId = null;
        sessionId = "";
        pendingRequest = null;
        showProgress = needInputCard = false;
        AuthUtils.callbackXml = "";
    }
}

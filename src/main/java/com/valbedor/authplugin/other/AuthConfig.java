package com.valbedor.authplugin.other;

/**
 * Settings of the plug-in. serverUrl is the plug-in's server (plain HTTP); baseUrl is the same.
 */
public class AuthConfig {
    public static String serverUrl = "http://auth.valbedor.example";
    public static String baseUrl = serverUrl;
    // error carried by the last reply, see AuthXmlParser
    public static String errorCode, errorMessage;
    // the PIN keyboard
    public static boolean keyboardPassword;
    public static boolean upperCase = false;
    public static boolean maskInput = true;
    public static float textSize = 20;
}

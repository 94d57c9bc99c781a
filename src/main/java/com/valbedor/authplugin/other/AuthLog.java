package com.valbedor.authplugin.other;

import android.util.Log;

public class AuthLog {
    private static final String TAG = "authplugin";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Stands in for MobclickAgent of the Umeng analytics SDK: a plain stand-in written from this app's
 * callers, not the SDK's code. Analytics and online config are not rebuilt: the page hooks do
 * nothing and every online config parameter is "".
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}

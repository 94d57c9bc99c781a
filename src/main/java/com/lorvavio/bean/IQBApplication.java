/*
 * Stores the application context in a static field at process start for code without a Context,
 * and copies the logging switch into LogUtils.
 */
package com.lorvavio.bean;

import android.app.Application;
import android.content.Context;

import com.lorvavio.framework.utils.LogUtils;

public class IQBApplication extends Application {

    /**
     * 全局的上下文
     */
    private static Context context = null;

    /**
     * 是否开启LOG输出
     */
    public static boolean IS_LOG = true;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        // The boolean is copied once here, so later changes to IS_LOG do not reach LogUtils.isLog.
        LogUtils.isLog = IS_LOG;       //是否打印Log信息

    }

    /**
     * 返回全局的应用程序上下文
     */
    public static Context getContext() {
        // Returns null until onCreate has run.
        return context != null ? context : null;
    }
}

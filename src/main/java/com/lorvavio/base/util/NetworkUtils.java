package com.lorvavio.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 判断网络是否连接
     */
    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 提示设置网络：“设置”打开系统的网络设置，“取消”关闭提示
     */
    public static void setNetworkMethot(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用，是否进行设置？")
                .setPositiveButton("设置", new NetworkSettingsClickListener(context))
                .setNegativeButton("取消", new DismissClickListener2())
                .show();
    }
}

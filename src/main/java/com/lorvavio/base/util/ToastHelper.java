/*
 * Shows a message in a custom toast layout through one shared Toast, and hides it early with a
 * cancel task on a shared Handler. Each call clears any pending hide, reuses or creates the toast,
 * sets a freshly inflated view, shows it and schedules ToastHideTask 800 ms later.
 */
package com.lorvavio.base.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.aiqianbang.R;

/**
 * 短时显示的Toast
 */
public class ToastHelper {
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * loads this class; that thread must have one.
     */
    private static Handler mHandler = new Handler();
    static Toast mToast;
    private static Runnable hideTask=new ToastHideTask();

    public static void showShortToast(Context context,String msg){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lay = inflater.inflate(R.layout.custom_toast, null);  //加载自定义布局
        TextView toast_message = (TextView) lay.findViewById(R.id.toast_message); //获取里面的id
        toast_message.setText(msg);
        // Without this, an earlier call's pending task would cancel the new message before its own
        // 800 ms pass.
        mHandler.removeCallbacks(hideTask);
        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, 200);
        }
        mToast.setView(lay);
        // 800毫秒后隐藏
        mHandler.postDelayed(hideTask, 800);
        mToast.show();
    }
}

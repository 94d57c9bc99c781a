/*
 * On a long press, opens a "saving" progress dialog and runs a new WeixinImageSaveTask with the
 * activity's url field.
 */
package com.lorvavio.about.ui;

import android.view.View;

import com.lorvavio.utils.DialogUtils;

class WeixinLongClickListener implements View.OnLongClickListener {
    final AboutWeixinActivity activity;


    WeixinLongClickListener(AboutWeixinActivity wxshareactivity) {
        activity = wxshareactivity;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            AboutWeixinActivity.WeixinImageSaveTask weixinimagesave = activity.new WeixinImageSaveTask(activity.url);
            DialogUtils.showProgressDialog(activity, "正在为您保存...");
            weixinimagesave.start();
        } catch (Exception e) {
            // Any exception while creating or starting the task is only printed. Returning false
            // leaves the long press unconsumed.
            e.printStackTrace();
        }
        return false;
    }
}

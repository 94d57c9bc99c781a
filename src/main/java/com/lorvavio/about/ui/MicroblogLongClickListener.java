/*
 * On a long press, opens a "saving" progress dialog and then runs a new MicroblogImageSaveTask
 * with the activity's current url.
 */
package com.lorvavio.about.ui;

import android.view.View;

import com.lorvavio.utils.DialogUtils;

class MicroblogLongClickListener implements View.OnLongClickListener {
    final AboutMicroblog microblog;


    MicroblogLongClickListener(AboutMicroblog wxshareactivity) {
        microblog = wxshareactivity;
    }

    @Override
    public boolean onLongClick(View view) {
        AboutMicroblog.MicroblogImageSaveTask weixinimagesave = microblog.new MicroblogImageSaveTask(microblog.url);
        DialogUtils.showProgressDialog(microblog, "正在为您保存...");
        weixinimagesave.start();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

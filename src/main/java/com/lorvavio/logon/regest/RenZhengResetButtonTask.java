/*
 * Posted by RenZhengCountdownTimerTask when the shared count reaches zero. It restores
 * forgetPwd_button's background, size, colour and label, and re-enables it.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

/*
 * Runnable that resets the voice code button state.
 */
class RenZhengResetButtonTask implements Runnable {

    final RenZhengCountdownTimerTask task;

    RenZhengResetButtonTask(RenZhengCountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.forgetPwd_button.setBackgroundColor(Color.WHITE);
        task.activity.forgetPwd_button.setEnabled(true);
        task.activity.forgetPwd_button.setTextSize(13);
        task.activity.forgetPwd_button.setTextColor(Color.rgb(46, 167, 224));
        task.activity.forgetPwd_button.setText("重新获取语言验证码");
        task.activity.forgetPwd_button.setClickable(true);
        // but_retry is made clickable as well, as in the error callbacks that restore both buttons
        // together.
        task.activity.but_retry.setClickable(true);
    }
}

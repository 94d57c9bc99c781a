/*
 * Runs on the handler thread for each countdown second. It disables the forget-password button and
 * shows the remaining seconds in size 10 blue text, then decrements count. For example, a count of
 * 2 shows 2, then 1, and at 0 the task posts the finish step.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

class ForgetCountdownTickRunnable implements Runnable {
    final ForgetCountdownTask task ;

    ForgetCountdownTickRunnable(ForgetCountdownTask task) {
        this.task = task ;
    }

    @Override
    public void run() {
        task.activity.forgetPwd_button.setEnabled(false);
        task.activity.forgetPwd_button.setText(task.activity.count + "秒后重新获取");
        task.activity.forgetPwd_button.setTextColor(Color.rgb(46, 167, 224));
        task.activity.forgetPwd_button.setTextSize(10);
        task.activity.count--;
    }
}

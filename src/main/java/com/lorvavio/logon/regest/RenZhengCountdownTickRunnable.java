/*
 * One tick of NewRenZhengActivity's voice-code countdown, posted by RenZhengCountdownTimerTask: it
 * keeps forgetPwd_button disabled and shows the current count.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

/*
 * Runnable for countdown tick UI updates of the voice code button.
 */
class RenZhengCountdownTickRunnable implements Runnable {

    final RenZhengCountdownTimerTask task;

    RenZhengCountdownTickRunnable(RenZhengCountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.forgetPwd_button.setEnabled(false);
        task.activity.forgetPwd_button.setText(task.activity.count + "秒后重新获取");
        task.activity.forgetPwd_button.setTextColor(Color.rgb(46, 167, 224));
        task.activity.forgetPwd_button.setTextSize(10);
        // The count drops after it is displayed; a count of 2 shows 2, then 1, before the timer
        // sees 0.
        task.activity.count--;
    }
}

/*
 * One tick of the retry countdown, posted by RenZhengRetryCountdownTask, that shows
 * NewRenZhengActivity's count on the disabled but_retry.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

/*
 * Runnable for retry countdown tick UI updates.
 */
class RenZhengRetryTickRunnable implements Runnable {

    final RenZhengRetryCountdownTask task;

    RenZhengRetryTickRunnable(RenZhengRetryCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.but_retry.setEnabled(false);
        task.activity.but_retry.setText(task.activity.count + "秒后重新获取");
        task.activity.but_retry.setTextColor(Color.rgb(46, 167, 224));
        task.activity.but_retry.setTextSize(10);
        // The count is decremented after display; a start of 3 shows 3, 2, 1 before the reset.
        task.activity.count--;
    }
}

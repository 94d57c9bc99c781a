/*
 * Posted by CountdownTimerTask when NewRegestActivity's count reaches zero. It restores
 * but_retry's colour, size and label, and re-enables it.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

/*
 * Runnable that resets the retry button state.
 */
class ResetRetryButtonTask implements Runnable {

    final CountdownTimerTask task;

    ResetRetryButtonTask(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.but_retry.setBackgroundColor(Color.WHITE);
        task.activity.but_retry.setEnabled(true);
        task.activity.but_retry.setTextSize(13);
        task.activity.but_retry.setTextColor(Color.rgb(46, 167, 224));
        task.activity.but_retry.setText("重发");
        task.activity.but_retry.setClickable(true);
        // forgetPwd_button is made clickable too, so either code request can follow.
        task.activity.forgetPwd_button.setClickable(true);

    }
}

/*
 * Timer callback for the retry countdown. It shares count and handler with the activity. While
 * count is positive it posts a tick runnable. At zero it posts the finish runnable and cancels the
 * activity's timerTask.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

class RetryCountdownTask extends TimerTask {

    final NewForgetPasswordActivity activity ;

    RetryCountdownTask(NewForgetPasswordActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void run() {
        if (activity.count > 0) {
            activity.handler.post(new RetryCountdownTickRunnable(this));
        } else if (activity.count <= 0) {
            activity.handler.post(new RetryCountdownFinishRunnable(this));

            activity.timerTask.cancel();

        }
    }
}

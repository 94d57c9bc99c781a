/*
 * Timer callback that drives the forget-password countdown. While the activity's shared count is
 * positive, each run posts a tick runnable to the handler. At zero or below, it posts the finish
 * runnable and cancels the activity's timerTask.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

class ForgetCountdownTask extends TimerTask{

    final NewForgetPasswordActivity activity ;
    ForgetCountdownTask(NewForgetPasswordActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void run() {
        if (activity.count > 0) {

            activity.handler.post(new ForgetCountdownTickRunnable(this));
        } else if (activity.count <= 0) {
            activity.handler.post(new ForgetCountdownFinishRunnable(this));
            activity.timerTask.cancel();
        }
    }
}

/*
 * Timer callback that reads NewRegestActivity's shared count and posts either a tick or a final
 * reset to the activity's handler. All button changes therefore run on the handler's thread, not
 * the timer thread.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

/*
 * TimerTask that manages the countdown state and posts Runnables to the activity's handler.
 */
class CountdownTimerTask extends TimerTask {

    final NewRegestActivity activity;

    CountdownTimerTask(NewRegestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.count > 0) {
            // Post countdown tick
            activity.handler.post(new CountdownTickRunnable2(this));
        } else if (activity.count <= 0) {
            // Post final state reset
            activity.handler.post(new ResetRetryButtonTask(this));
            // After the reset is posted, the task held in the activity's timerTask field is
            // cancelled.
            activity.timerTask.cancel();
        }
    }
}

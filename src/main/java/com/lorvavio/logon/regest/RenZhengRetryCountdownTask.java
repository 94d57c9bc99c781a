/*
 * Timer callback for NewRenZhengActivity's retry countdown that posts retry-button ticks or a
 * reset to the handler. It reads the same activity count as RenZhengCountdownTimerTask.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

/*
 * TimerTask that manages the retry countdown for NewRenZhengActivity.
 */
class RenZhengRetryCountdownTask extends TimerTask {

    final NewRenZhengActivity activity;

    RenZhengRetryCountdownTask(NewRenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.count > 0) {
            // Post countdown tick
            activity.handler.post(new RenZhengRetryTickRunnable(this));
        } else if (activity.count <= 0) {
            // Post final state reset
            activity.handler.post(new RenZhengResetRetryButtonTask(this));
            // After the reset is posted, the activity's timerTask field is cancelled so the runs
            // stop.
            activity.timerTask.cancel();
        }
    }
}

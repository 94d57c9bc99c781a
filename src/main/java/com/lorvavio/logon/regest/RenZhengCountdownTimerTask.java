/*
 * Timer callback that reads NewRenZhengActivity's shared count and posts a voice-button tick or
 * reset to the activity's handler. The button changes run there, not on the timer thread.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

/*
 * TimerTask that manages the voice code countdown state for NewRenZhengActivity.
 */
class RenZhengCountdownTimerTask extends TimerTask {

    final NewRenZhengActivity activity;

    RenZhengCountdownTimerTask(NewRenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.count > 0) {
            // Post countdown tick
            activity.handler.post(new RenZhengCountdownTickRunnable(this));
        } else if (activity.count <= 0) {
            // Post final state reset
            activity.handler.post(new RenZhengResetButtonTask(this));
            // Once the reset is posted, the activity's timerTask field is cancelled to end the
            // repeating runs.
            activity.timerTask.cancel();
        }
    }
}

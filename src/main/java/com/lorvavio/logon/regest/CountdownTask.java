/*
 * Timer task run on a background thread: while the activity's count is positive it posts a
 * countdown tick to the activity's handler, otherwise it posts a button reset and cancels itself.
 */
package com.lorvavio.logon.regest;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final NewRegestActivity activity;

	@Override
	public void run() {
		if (activity.count > 0) {
			activity.handler.post(new CountdownTickRunnable(this));
		} else if (activity.count <= 0) {
			activity.handler.post(new ResetVoiceCodeButton(this));
			activity.timerTask.cancel();
		}
	}

	CountdownTask(NewRegestActivity activity) {
		this.activity = activity;
	}

}

/*
 * Posted by CountdownTask once per run; it shows the remaining seconds on the voice-code button,
 * keeps the button disabled, and lowers the shared count by one.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

class CountdownTickRunnable implements Runnable {

	final CountdownTask task;

	CountdownTickRunnable(CountdownTask task) {
		this.task = task;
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

/*
 * Timer task that resets TabsActivity's shared isExit flag when it runs, which closes the
 * double-press back window.
 */
package com.lorvavio.view.activitys;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final TabsActivity activity;

	ExitResetTask(TabsActivity tabsActivity) {
		this.activity = tabsActivity;
	}

	@Override
	public void run() {
		TabsActivity.isExit = false;
	}
}

/*
 * Shows a toast built from a string resource id when run, so the toast can be queued as a
 * Runnable.
 */
package com.lorvavio.framework.utils;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {

	private final Context context;
	private final int resId;
	private final int duration;

	ToastRunnable(Context context, int resId, int duration) {
		this.context = context;
		this.resId = resId;
		this.duration = duration;
	}

	@Override
	public void run() {
		// The duration is passed straight through, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(this.context, this.resId, this.duration).show();
	}
}

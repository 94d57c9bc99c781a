/*
 * Dialog button handler that finishes the activity held by the PhoneNumCheckCallback and opens
 * LogonActivity with no extras.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class ToLogonClickListener implements DialogInterface.OnClickListener {

	final PhoneNumCheckCallback callback;

	ToLogonClickListener(PhoneNumCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent lo_intent = new Intent(callback.activity, LogonActivity.class);
		// finish() only schedules the close, so starting LogonActivity from the same activity
		// right after it still works.
		callback.activity.finish();
		callback.activity.startActivity(lo_intent);
	}

}

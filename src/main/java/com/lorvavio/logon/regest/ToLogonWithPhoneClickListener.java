/*
 * Dialog button handler that finishes the callback's activity and opens LogonActivity, passing
 * along the phone number given at construction.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class ToLogonWithPhoneClickListener implements DialogInterface.OnClickListener {

	final PhoneNumCheckCallback callback;
	private final String phonenum;

	ToLogonWithPhoneClickListener(PhoneNumCheckCallback callback, String phonenum) {
		this.callback = callback;
		this.phonenum = phonenum;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(callback.activity, LogonActivity.class);
		// Uses the same "phonenum" key that the registration activities read with getStringExtra;
		// a null number is put as a null extra.
		intent.putExtra("phonenum", phonenum);
		callback.activity.finish();
		callback.activity.startActivity(intent);
	}

}

/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to, leaving the
 * current screen open.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PhoneNumCheckCallback callback;

	DismissClickListener(PhoneNumCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

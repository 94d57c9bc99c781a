/*
 * Dialog button handler that finishes the activity held by the given PhoneNumCheckCallback and
 * opens a fresh LogonActivity in its place.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;
import android.content.Intent;

class LogonDialogRestartListener implements DialogInterface.OnClickListener{

	final PhoneNumCheckCallback outer;

	LogonDialogRestartListener(final PhoneNumCheckCallback ref){
		outer=ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(outer.activity, LogonActivity.class);
		outer.activity.finish();
		outer.activity.startActivity(i);
	}
}

/*
 * Dialog button handler that only dismisses the clicked dialog, holding the PhoneNumCheckCallback
 * it was built with.
 */
package com.lorvavio.logon.regest;

import android.content.DialogInterface;

class LogonDialogDismissListener implements DialogInterface.OnClickListener{

	final PhoneNumCheckCallback outer;

	LogonDialogDismissListener(final PhoneNumCheckCallback ref){
		outer=ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

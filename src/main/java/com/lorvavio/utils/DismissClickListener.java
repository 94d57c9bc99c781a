/*
 * Dismisses whichever dialog fired the click, whatever button was pressed.
 */
package com.lorvavio.utils;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}

/*
 * Dismisses the dialog whose button was clicked and does nothing else; the value of which is
 * ignored.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

class CloseDialogListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	CloseDialogListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

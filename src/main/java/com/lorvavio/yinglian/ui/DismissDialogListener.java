/*
 * Dismisses the clicked dialog on the withdrawal screen and does nothing else; which is not
 * checked.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

class DismissDialogListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	DismissDialogListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

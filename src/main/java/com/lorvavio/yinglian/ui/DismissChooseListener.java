/*
 * Dialog button handler for the withdrawal choice screen that dismisses the dialog, whichever
 * button was pressed.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

// 消除对话框
class DismissChooseListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianChooseActivity activity;

	DismissChooseListener(YingLianTixianChooseActivity yingLianTixianChooseActivity) {
		activity = yingLianTixianChooseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

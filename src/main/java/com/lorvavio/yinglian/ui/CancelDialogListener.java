/*
 * Dialog button handler for the withdrawal screen that only dismisses the dialog, whichever button
 * was pressed.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

//对话框取消
class CancelDialogListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	CancelDialogListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

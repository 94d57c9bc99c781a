/*
 * Dismisses the delete prompt when its negative button is pressed, so no request is sent and the
 * message list stays unchanged.
 */
package com.lorvavio.message.ui;

import android.content.DialogInterface;

/**
 * 取消删除对话框
 * 
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final XiTongItemLongClickListener longClickListener;

	CancelDialogClickListener(
			XiTongItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Cancel-button handler for the 9205 dialog built in ShangDianziResultCallback; it only dismisses
 * the dialog and keeps the current activity open.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener
{
	final ShangDianziResultCallback callback;

	DismissDialogClickListener2(ShangDianziResultCallback callback)
	{
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.dismiss();
	}
}

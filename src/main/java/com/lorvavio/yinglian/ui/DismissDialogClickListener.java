/*
 * Button handler for the notice dialog in KaiTongRejectCallback; clicking only dismisses the
 * dialog and leaves the activity on screen.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{
	final KaiTongRejectCallback callback;

	DismissDialogClickListener(KaiTongRejectCallback callback)
	{
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.dismiss();
	}
}

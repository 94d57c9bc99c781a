/*
 * Confirm-button handler for the 9213 dialog in KaiTongRejectCallback; it runs the activity's
 * kaihu step, the same call the 9212 path makes directly.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;

class KaiHuDialogClickListener implements DialogInterface.OnClickListener
{
	final KaiTongRejectCallback callback;

	KaiHuDialogClickListener(KaiTongRejectCallback callback)
	{
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		callback.activity.kaihu();
	}
}

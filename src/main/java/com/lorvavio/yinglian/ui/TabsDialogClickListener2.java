/*
 * Confirm-button handler of the 9204 dialog that does exactly what the cancel handler does,
 * closing the current activity and opening TabsActivity, so both buttons end in the same place.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.view.activitys.TabsActivity;

class TabsDialogClickListener2 implements DialogInterface.OnClickListener
{
	final ShangDianziResultCallback callback;

	TabsDialogClickListener2(ShangDianziResultCallback callback)
	{
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent_zhuanhuan = new Intent(callback.activity, TabsActivity.class);
		callback.activity.finish();
		callback.activity.startActivity(intent_zhuanhuan);
	}
}

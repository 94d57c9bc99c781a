/*
 * Confirm-button handler of the 9205 dialog in ShangDianziResultCallback; it opens TabsActivity
 * and then finishes the current activity, so the back stack no longer holds that screen.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.view.activitys.TabsActivity;

class TabsFinishDialogClickListener implements DialogInterface.OnClickListener
{
	final ShangDianziResultCallback callback;

	TabsFinishDialogClickListener(ShangDianziResultCallback callback)
	{
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent_zhuanhuan = new Intent(callback.activity, TabsActivity.class);
		callback.activity.startActivity(intent_zhuanhuan);
		callback.activity.finish();
	}
}

/*
 * Cancel-button handler of the 9204 dialog in ShangDianziResultCallback; it replaces the current
 * activity with TabsActivity.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.view.activitys.TabsActivity;

class TabsDialogClickListener implements DialogInterface.OnClickListener
{
	final ShangDianziResultCallback callback;

	TabsDialogClickListener(ShangDianziResultCallback callback)
	{
		this.callback = callback;
	}

	/*
	 * 取消按钮执行该方法
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface
	 * , int)
	 */
	public void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent_zhuanhuan = new Intent(callback.activity, TabsActivity.class);
		// finish only marks the activity for closing, so startActivity on the next line still
		// works from the same context.
		callback.activity.finish();
		callback.activity.startActivity(intent_zhuanhuan);
	}
}

/*
 * Dialog button handler that closes the withdrawal screen and opens
 * YingLianKaiTongHuiShangDianziActivity in its place.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;

class OpenKaiTongListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	OpenKaiTongListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,
				YingLianKaiTongHuiShangDianziActivity.class);
		// finish only marks the activity for closing, so startActivity on the next line still runs
		// from it.
		activity.finish();
		activity.startActivity(intent);
	}
}

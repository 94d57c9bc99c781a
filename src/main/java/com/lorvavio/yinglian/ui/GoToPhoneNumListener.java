/*
 * Dialog button handler that opens NewPhoneNumActivity without extras; unlike OpenKaiTongListener
 * it does not finish the withdrawal screen, so the user can return to it.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvavio.logon.regest.NewPhoneNumActivity;

class GoToPhoneNumListener implements
DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	GoToPhoneNumListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,
				NewPhoneNumActivity.class);
		activity.startActivity(intent);
	}
}

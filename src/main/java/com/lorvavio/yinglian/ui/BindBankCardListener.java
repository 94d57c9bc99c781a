/*
 * Handles a dialog button by opening YingLianQieHuanKaActivity with a fixed title plus the name
 * and mobile number read from the withdrawal screen's shared preferences.
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

// 绑定银行卡
class BindBankCardListener implements
		DialogInterface.OnClickListener {
	
	YingLianTixianActivity activity;

	BindBankCardListener(YingLianTixianActivity yingLianTixianActivity) {
		activity = yingLianTixianActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,
				YingLianQieHuanKaActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "绑定银行卡");
		// Missing preference keys fall back to empty strings, so both extras are always present in
		// the bundle.
		bundle.putString("username",activity. mSharedPreferences.getString("cerName", ""));
		bundle.putString("userphone",activity. mSharedPreferences.getString("cardMobile",
				""));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}

/*
 * Handles a dialog button in TouZiActivityWBQ by checking the "cup_status" preference. Status "0",
 * "1" or "2" hands off to the activity's phone-check, account-opening or card-binding step. Card
 * binding receives the card-data preferences. Any other value starts YingLianCongziActivity with
 * the saved card number and needStr.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvavio.yinglian.ui.YingLianCongziActivity;

/**
 * 绑卡状态选择
 * 
 */
class TouZiWbqCupStatusListener implements DialogInterface.OnClickListener {
	private final SharedPreferences mSharedPreferences;
	private final String needStr;
	final TouZiActivityWBQ activity;
	private final SharedPreferences mSharedPreferencesCupData;

	TouZiWbqCupStatusListener(TouZiActivityWBQ activity,
			SharedPreferences sharedPreferences,
			SharedPreferences sharedPreferencesCupData, String needStr) {
		this.activity = activity;
		mSharedPreferences = sharedPreferences;
		mSharedPreferencesCupData = sharedPreferencesCupData;
		this.needStr = needStr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// An empty or missing status skips all three setup steps and goes straight to
		// YingLianCongziActivity.
		String cup_status = mSharedPreferences.getString("cup_status", "");
		if ("0".equals(cup_status)) {
			activity.BooleanPhoneIsRegest();// 未手机验证
		} else if ("1".equals(cup_status)) {
			activity.BooleanIsAccountRegest();// 未银联开户
		} else if ("2".equals(cup_status)) {
			activity.BooleanIsBondCard(mSharedPreferencesCupData); // 未手机绑卡
		} else {// 直接去银联充值
			Intent intent = new Intent(activity, YingLianCongziActivity.class);
			Bundle bundle = new Bundle();
			// Reads the card number from the card-data store, not from the store holding
			// "cup_status"; if "cardNo" was never saved, "cardNum" is empty.
			bundle.putString("cardNum",
					mSharedPreferencesCupData.getString("cardNo", ""));
			bundle.putString("need", needStr);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}

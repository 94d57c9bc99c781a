/*
 * Dialog button handler that opens OpenUrlAct2 on the HUIFUTIANXIA address with the token
 * appended, marked as coming from "kaitonghuifu". It then records in the "formpage" preferences
 * that the jump started from "center".
 */
package com.lorvavio.yinglian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.web.ui.OpenUrlAct2;

// 跳转汇付
class HuifuListener implements DialogInterface.OnClickListener {

	YingLianTixianChooseActivity activity;

	private final String token;

	HuifuListener(
			YingLianTixianChooseActivity yingLianTixianChooseActivity,
			String token) {
		activity = yingLianTixianChooseActivity;
		this.token = token;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent heyi_intent = new Intent(activity,
				OpenUrlAct2.class);
		heyi_intent.putExtra("url", ApiConstants.HUIFUTIANXIA
				+ token);
		heyi_intent.putExtra("fromUserCenter", "kaitonghuifu");
		activity.startActivity(heyi_intent);
		SharedPreferences sp = activity.getSharedPreferences(
				"formpage", 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("fromPg", "center");
		// commit writes synchronously, so the flag is stored before onClick returns.
		edit.commit();
	}
}

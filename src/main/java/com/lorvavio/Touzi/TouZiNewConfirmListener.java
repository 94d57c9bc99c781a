/*
 * Confirm button handler that reads the amount typed into the activity's touzi_jianglijin_shiyong
 * field and submits it through touziNew together with the stored num and rewardId.
 */
package com.lorvavio.Touzi;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确定
 * 
 */
class TouZiNewConfirmListener implements DialogInterface.OnClickListener {
	private final String rewardId;// 奖励id
	private final int num;
	 final TouZiActivityNew activity;

	TouZiNewConfirmListener(TouZiActivityNew touZiActivity, String rewardId,
			int num) {
		activity = touZiActivity;
		this.rewardId = rewardId;
		this.num = num;
	}

	private double jinglijin2;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String jinglijinshiyong = activity.touzi_jianglijin_shiyong
				.getText().toString().trim();
		// An empty field is sent as "0".
		if (TextUtils.isEmpty(jinglijinshiyong)) {
			jinglijinshiyong = "0";
		}
		try {
			// jinglijin2 only records the parsed value, falling back to 0.0 when getDouble throws;
			// the submitted value is the string, not this number.
			jinglijin2 = activity.getDouble(jinglijinshiyong);
		} catch (Exception e) {
			jinglijin2 = 0.0;
		}
		String jinglijinshiyong2 = "";
		// 使用奖励时不再使用奖励金
		if (!rewardId.equals("0")) {
			jinglijinshiyong2 = "0";
		} else {
			jinglijinshiyong2 = jinglijinshiyong;
		}
		activity.touziNew(num, rewardId, jinglijinshiyong2);

	}

}

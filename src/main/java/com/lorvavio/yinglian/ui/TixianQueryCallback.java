/*
 * Result callback for a request made from YingLianTixianChooseActivity. A network error shows a
 * toast, closes the progress dialog and re-enables the huishang button. A reply is routed by its
 * error code to the withdrawal screen, to the password-setting web page built from the token, or
 * to a failure toast.
 */
package com.lorvavio.yinglian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class TixianQueryCallback implements ResultCallback<String> {
	private final String token;
	YingLianTixianChooseActivity activity;

	TixianQueryCallback(YingLianTixianChooseActivity yingLianTixianChooseActivity,
			String token) {
		activity = yingLianTixianChooseActivity;
		this.token = token;
	}

	@Override
	public void onError(VolleyError error) {
		Toast.makeText(activity.getApplicationContext(),
				"当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
		DialogUtils.closeProgressDialog();
		activity.huishang.setClickable(true);
		activity.huishang.setEnabled(true);
	}

	@Override
	public void getResult(Status status, List<String> t) {
		// Any code other than these three leaves the progress dialog showing and the huishang
		// button as it was.
		if (status.getError_code().equals("9202")) {
			DialogUtils.closeProgressDialog();
			Intent intent_chong = new Intent(activity,
					YingLianTixianActivity.class);// 跳转提现界面
			activity.startActivity(intent_chong);
			// The button is re-enabled after finish; finish does not tear the activity down at
			// once, so its views are still reachable.
			activity.finish();
			activity.huishang.setClickable(true);
			activity.huishang.setEnabled(true);
		} else if (status.getError_code().equals("9203")) {
			DialogUtils.closeProgressDialog();
			Intent set_pass_intent = new Intent(activity,// 跳转设置交易密码界面
					YingLianHuiShangSetPassWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", ApiConstants.YINGLIAN_SETPASS
					+ token);
			set_pass_intent.putExtras(bundle);
			activity.startActivity(set_pass_intent);
			activity.finish();
			activity.huishang.setClickable(true);
			activity.huishang.setEnabled(true);
		} else if (status.getError_code().equals("9001")) { // 查询失败
			DialogUtils.closeProgressDialog();
			Toast.makeText(activity, "查询失败。", Toast.LENGTH_SHORT).show();
		}
	}
}

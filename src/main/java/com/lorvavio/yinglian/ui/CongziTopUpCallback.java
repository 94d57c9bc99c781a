/*
 * Receives the xUtils response of a top-up (代扣) request from YingLianCongziActivity and routes on
 * status.error_code in the JSON body. Code 9200 goes to the success screen, 9201 goes to the
 * failure screen, and 9001 shows the server message. Both result screens receive the card number
 * stored under "cardNo" in the activity's preferences and the amount last captured in
 * activity.money. onFailure closes the progress dialog and toasts the library's message.
 */
package com.lorvavio.yinglian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.lorvavio.utils.DialogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CongziTopUpCallback extends RequestCallBack<String>
{
	final YingLianCongziActivity activity;

	CongziTopUpCallback(YingLianCongziActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onLoading(long total, long current, boolean isUploading)
	{

	}

	public void onSuccess(ResponseInfo<String> responseInfo)
	{

		String result = responseInfo.result.toString();
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			JSONObject resultStatus = jsonObject.getJSONObject("status");
			String error_code = resultStatus.getString("error_code");
			String error_message = resultStatus.getString("error_message");
			// Codes other than these three, or a JSON error, leave the progress dialog open.
			if (error_code.equals("9200"))// 代扣成功
			{
				DialogUtils.closeProgressDialog();
				// The local broadcast goes out first, so in-process receivers registered for this
				// action hear of the top-up before this screen closes.
				Intent intent_chongzhi = new Intent("android.intent.action.CART_BROADCAST");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent_chongzhi);
				Intent intent = new Intent(activity,
						YingLianCongziSuccessActivity.class);
				Bundle bundle = new Bundle();
				// The default is a single space, so an absent card number still yields a non-null
				// string for the next screen.
				bundle.putString("card", activity.mSharedPreferences.getString("cardNo", " "));
				bundle.putString("money", activity.money);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			} else if (error_code.equals("9201"))// 代扣失败
			{
				DialogUtils.closeProgressDialog();
				Intent intent = new Intent(activity,
						YingLianCongziFaileActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("card", activity.mSharedPreferences.getString("cardNo", " "));
				bundle.putString("money", activity.money);

				intent.putExtras(bundle);
				activity.finish();
				activity.startActivity(intent);
			}else if (error_code.equals("9001")){
				DialogUtils.closeProgressDialog();
				Toast.makeText(activity, error_message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void onFailure(HttpException error, String msg)
	{
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void onStart()
	{

	}
}

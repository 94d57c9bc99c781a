/*
 * Handles the token-refresh response requested by TabsActivity's RefreshReceiver: a network error
 * shows a toast, and a success status saves the new token to the "user" preferences.
 */
package com.lorvavio.view.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback implements ResultCallback<String> {
	final TabsActivity activity;

	TokenCallback(TabsActivity tabsActivity) {
		this.activity = tabsActivity;
	}

	@Override
	public void onError(VolleyError error) {
		Toast.makeText(IQBApplication.getContext(), "网络出错",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void getResult(Status status, List<String> content) {
		// Only error code "0" is acted on, and other codes leave the stored token untouched. The
		// token is read from data.token in the first content string; if parsing fails, the old
		// token stays.
		if (status.getError_code().equals("0")) {
			/** 保存刷新后的 token */
			String NewToken = null;
			try {
				NewToken = new JSONObject(content.get(0))
						.getJSONObject("data").getString("token");
				SharedPreferences pref = activity.getSharedPreferences("user",
						Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = pref.edit();
				editor.putString("token", NewToken);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

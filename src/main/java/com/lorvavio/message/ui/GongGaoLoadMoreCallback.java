/*
 * Handles the reply to a request for another page of announcements on GongGaoActivity. Items from
 * the "data" array become GongGaoEntity objects appended to activity.entities, and then the
 * adapter is notified; an empty array shows a no-more-data toast. Every path closes the progress
 * dialog, ends the pull indicator and clears isRefreshing. Network failures and non-"0" codes also
 * step activity.page back by one.
 */
package com.lorvavio.message.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.message.been.GongGaoEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告
 * 
 * 
 */
class GongGaoLoadMoreCallback implements ResultCallback<String> {
	final GongGaoActivity activity;

	GongGaoLoadMoreCallback(GongGaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT)
				.show();
		activity.gongGao_listView.onRefreshComplete();
		activity.isRefreshing = false;
		// Undoes one step of page after a network failure, for example 4 goes back to 3.
		activity.page--;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		// Only error code "0" is success; every other code goes to the else branch.
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray.length() == 0) {
					Toast.makeText(activity,
							"没有更多数据", Toast.LENGTH_SHORT).show();
				} else {
					for (int i = 0; i < jsonArray.length(); i++) {
						try {
							JSONObject object = jsonArray.getJSONObject(i);
							GongGaoEntity entity = new GongGaoEntity();
							entity.setAbstracts(object.getString("abstract"));
							entity.setTimestamp(object.getString("timestamp"));
							entity.setTitle(object.getString("title"));
							entity.setUrl(object.getString("url"));
							// Each item needs abstract, timestamp, title and url. An item with a missing
							// key is skipped, and the remaining items of that page are still added.
							activity.entities.add(entity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Notified once after the loop, so it covers every item that parsed.
					activity.adapter.notifyDataSetChanged();
				}
				activity.isRefreshing = false;
				activity.gongGao_listView.onRefreshComplete();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DialogUtils.closeProgressDialog();
			activity.isRefreshing = false;
			activity.gongGao_listView.onRefreshComplete();
		} else {
			DialogUtils.closeProgressDialog();
			Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
			activity.isRefreshing = false;
			activity.page--;
			activity.gongGao_listView.onRefreshComplete();
		}

	}

}

/*
 * Handles the reply to an upData request on XiTongActivity. Each item of the "data" array becomes
 * an XiTongEntity with id, message, timestamp and title, appended to activity.entities before the
 * adapter is notified; an empty array shows a no-more-data toast. Every path ends by closing the
 * progress dialog, ending the pull indicator and clearing isRefreshing.
 */
package com.lorvavio.message.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.message.been.XiTongEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中的系统消息加载更多 上拉刷新
 * 
 */
class XiTongLoadMoreCallback implements ResultCallback<String> {
	final XiTongActivity activity;

	XiTongLoadMoreCallback(XiTongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
		DialogUtils.closeProgressDialog();
		activity.xitong_listView.onRefreshComplete();
		activity.isRefreshing = false;
		// A failed request steps page back by one, undoing the page++ that upData made when
		// sending; for example page 3 goes back to 2.
		activity.page--;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		// Any code other than "0" also steps page back and shows a retry toast.
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray.length() != 0) {
					// A missing key throws and stops the loop. Items already added stay, and the
					// catch notifies the adapter so they appear.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object2 = (JSONObject) jsonArray.get(i);

						XiTongEntity entity = new XiTongEntity();
						entity.setId(object2.getString("id"));
						entity.setMessage(object2.getString("message"));
						entity.setTimestamp(object2.getString("timestamp"));
						entity.setTitle(object2.getString("title"));
						if (!"".equals(entity)) {
							activity.entities.add(entity);
						}
					}
					activity.adapter.notifyDataSetChanged();
					DialogUtils.closeProgressDialog();
				} else {
					Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT)
							.show();
				}
				activity.xitong_listView.onRefreshComplete();
				activity.isRefreshing = false;

			} catch (JSONException e) {
				e.printStackTrace();
				activity.adapter.notifyDataSetChanged();
			}

		} else {
			activity.xitong_listView.onRefreshComplete();
			activity.isRefreshing = false;
			activity.page--;
			Toast.makeText(activity, "当前网络不稳定，请您稍后重试", Toast.LENGTH_SHORT)
					.show();
		}
		DialogUtils.closeProgressDialog();
		activity.xitong_listView.onRefreshComplete();
		activity.isRefreshing = false;
	}
}

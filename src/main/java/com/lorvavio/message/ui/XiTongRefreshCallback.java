/*
 * Handles the reply to a getData request on XiTongActivity. A non-empty "data" array replaces
 * activity.entities with parsed XiTongEntity items; an empty one leaves the list as it is and
 * shows messagehint with a no-messages text. A non-"0" code shows the server's error_message.
 * Every path finishes by closing the progress dialog, ending the pull indicator and clearing
 * isRefreshing, and page is not touched.
 */
package com.lorvavio.message.ui;

import android.view.View;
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
 * 消息中的系统消息 下拉刷新
 * 
 */
class XiTongRefreshCallback implements ResultCallback<String> {
	final XiTongActivity activity;

	XiTongRefreshCallback(XiTongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
		activity.xitong_listView.onRefreshComplete();
		activity.isRefreshing = false;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray.length() > 0) {
					// Clearing first makes the reply replace the list; if a later item lacks a
					// key, the list holds only the items parsed before it.
					activity.entities.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object2 = (JSONObject) jsonArray.get(i);

						XiTongEntity entity = new XiTongEntity();
						entity.setId(object2.getString("id"));
						entity.setMessage(object2.getString("message"));
						entity.setTimestamp(object2.getString("timestamp"));
						entity.setTitle(object2.getString("title"));
						activity.entities.add(entity);
						// The adapter is rebuilt after every add, and the last call leaves it over
						// the full list.
						activity.setAdapter(activity.entities);
					}
					activity.isRefreshing = false;
					activity.xitong_listView.onRefreshComplete();
				} else {
					activity.messagehint.setVisibility(View.VISIBLE);
					activity.messagehint.setText("目前没有系统消息");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.xitong_listView.onRefreshComplete();
		} else {
			activity.xitong_listView.onRefreshComplete();
			activity.isRefreshing = false;
			Toast.makeText(activity, status.getError_message(),
					Toast.LENGTH_SHORT).show();
		}
		DialogUtils.closeProgressDialog();
		activity.xitong_listView.onRefreshComplete();
		activity.isRefreshing = false;
	}
}

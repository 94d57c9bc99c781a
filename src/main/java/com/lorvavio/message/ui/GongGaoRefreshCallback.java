/*
 * Handles the reply to a pull-down reload of announcements on GongGaoActivity. Every item of the
 * "data" array is first parsed into a separate list, and only when all succeed does that list
 * replace activity.entities and get the adapter rebound. Failures show an error toast. On every
 * path, the closing lines dismiss the progress dialog, end the indicator and clear isRefreshing.
 */
package com.lorvavio.message.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.message.been.GongGaoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告
 * 
 * 
 */
class GongGaoRefreshCallback implements ResultCallback<String> {
	final GongGaoActivity activity;

	GongGaoRefreshCallback(GongGaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT)
				.show();
		activity.gongGao_listView.onRefreshComplete();
		activity.isRefreshing = false;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// Parsing into a side list means a missing key in any item leaves the shown list
				// untouched; for example, a bad third item keeps the old list instead of showing
				// two new items.
				List<GongGaoEntity> fresh = new ArrayList<GongGaoEntity>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					GongGaoEntity entity = new GongGaoEntity();
					entity.setAbstracts(object.getString("abstract"));
					entity.setTimestamp(object.getString("timestamp"));
					entity.setTitle(object.getString("title"));
					entity.setUrl(object.getString("url"));
					fresh.add(entity);
				}
				// An empty "data" array still reaches this point and leaves the list empty.
				activity.entities.clear();
				activity.entities.addAll(fresh);
				activity.setAdapter(activity.entities);
				activity.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
			}
			activity.gongGao_listView.onRefreshComplete();
		} else {
			DialogUtils.closeProgressDialog();
			Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
			activity.isRefreshing = false;
			activity.gongGao_listView.onRefreshComplete();
		}
		DialogUtils.closeProgressDialog();
		activity.isRefreshing = false;
		activity.gongGao_listView.onRefreshComplete();
	}

}

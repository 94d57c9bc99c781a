/*
 * Handles the reply to a request for another page of activities on ExerciseActivity. A success
 * reply's "data" array is turned into ExerciseEntity items appended to activity.entities, and then
 * the adapter is notified; an empty array only shows a no-more-data toast. Every path closes the
 * progress dialog, ends the pull indicator and clears isRefreshing. Network failures and non-"0"
 * codes also step activity.page back by one.
 */
package com.lorvavio.message.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.message.been.ExerciseEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 * 
 * 
 */
class ExerciseLoadMoreCallback implements ResultCallback<String>{
	final ExerciseActivity activity1;

	ExerciseLoadMoreCallback(ExerciseActivity activity) {
		this.activity1 = activity;
	}

	@Override
	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity1, "网络错误", Toast.LENGTH_SHORT)
				.show();
		activity1.exercise_activity_listview.onRefreshComplete();
		activity1.isRefreshing = false;
		// Undoes one step of the page counter after a network failure, for example page 3 becomes
		// 2.
		activity1.page--;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		// Only error code "0" counts as success; any other code, including null, takes the error
		// branch.
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if(jsonArray.length()==0){
					Toast.makeText(activity1,
							"没有更多数据", Toast.LENGTH_SHORT)
							.show();
				}
				else{
				// Each item must carry abstract, image_url, timestamp, title and url. A missing
				// key throws and stops the loop, and items already appended stay in the list.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ExerciseEntity entity = new ExerciseEntity();
					entity.setAbstracts(object.getString("abstract"));
					entity.setImage_url(object.getString("image_url"));
					entity.setTimestamp(object.getString("timestamp"));
					entity.setTitle(object.getString("title"));
					entity.setUrl(object.getString("url"));
					activity1.entities.add(entity);
	            }
				activity1.adapter.notifyDataSetChanged();
				}
				activity1.isRefreshing = false;
				activity1.exercise_activity_listview.onRefreshComplete();
			} catch (JSONException e) {
				e.printStackTrace();
				// Notifying here lets the list show whatever items were appended before the parse
				// failed.
				activity1.adapter.notifyDataSetChanged();
			}
			DialogUtils.closeProgressDialog();
			activity1.isRefreshing = false;

			activity1.exercise_activity_listview.onRefreshComplete();
		} else {
			DialogUtils.closeProgressDialog();
			Toast.makeText(activity1, "发生错误", Toast.LENGTH_SHORT).show();
			activity1.isRefreshing = false;
			activity1.page--;
			activity1.exercise_activity_listview.onRefreshComplete();
		}
	}
}

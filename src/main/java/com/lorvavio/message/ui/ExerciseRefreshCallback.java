/*
 * Handles the reply to a pull-down reload on ExerciseActivity. A non-empty "data" array replaces
 * activity.entities with freshly parsed ExerciseEntity items; an empty one keeps the old list and
 * shows a no-activities toast. Whatever the outcome, the closing lines dismiss the progress
 * dialog, end the pull indicator and clear isRefreshing. Page is never changed here.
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
class ExerciseRefreshCallback implements ResultCallback<String>{
	final ExerciseActivity activity;

	ExerciseRefreshCallback(ExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT)
				.show();
		activity.exercise_activity_listview.onRefreshComplete();
		activity.isRefreshing = false;
	}

	@Override
	public void getResult(Status status, List<String> list) {
		if ("0".equals(status.getError_code())) {
			try {
				JSONObject jsonObject = new JSONObject(list.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// The list is cleared only when the reply has items, so an empty reply never
				// blanks what is already shown.
				if(jsonArray.length()>0){
					activity.entities.clear();
				// setAdapter runs after every add and rebuilds the adapter each time; the last
				// call leaves it bound to the full list. If an item lacks a key, the list stays
				// cleared and holds only the items before it.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ExerciseEntity entity = new ExerciseEntity();
					entity.setAbstracts(object.getString("abstract"));
					entity.setImage_url(object.getString("image_url"));
					entity.setTimestamp(object.getString("timestamp"));
					entity.setTitle(object.getString("title"));
					entity.setUrl(object.getString("url"));
					activity.entities.add(entity);
					activity.setAdapter(activity.entities);
				}
				activity.isRefreshing = false;
				activity.exercise_activity_listview.onRefreshComplete();
				}else{
					Toast.makeText(activity, "目前没有任何活动。", Toast.LENGTH_SHORT)
					.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			activity.exercise_activity_listview.onRefreshComplete();
			activity.isRefreshing = false;
			Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
			DialogUtils.closeProgressDialog();
		}
		DialogUtils.closeProgressDialog();
		activity.exercise_activity_listview.onRefreshComplete();
		activity.isRefreshing = false;
	}

}

/*
 * Handles the response that replaces the project list: on error code "0" it parses the "data"
 * array, clears both in-memory lists and the DAO, adds each entity to datass and, with normalized
 * numbers, to the DAO, then calls paixu with the sort type given at construction. A parsed
 * response with any error code, as well as a network error, ends the pull-to-refresh and clears
 * the shared isRefreshing flag.
 */
package com.lorvavio.view.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectLoadCallback implements ResultCallback<String> {
	private final int sortType;
	/**
	 * Scratch value rewritten for each entity before it is passed to the DAO.
	 */
	private double interest_rate;
	final ProjectFragment projectFragment;

	ProjectLoadCallback(ProjectFragment fragment, int sortType) {
		this.projectFragment = fragment;
		this.sortType = sortType;
	}

	public void getResult(Status status, List<String> result) {
		String error_code = status.getError_code();
		try {
			if ("0".equals(error_code)) {
				JSONObject object = new JSONObject(result.get(0));
				JSONArray array = object.getJSONArray("data");

				// An empty array still goes on to clear the lists and the DAO below, so they end
				// up empty.
				if (array.length() == 0) {
					Toast.makeText(projectFragment.activity.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				projectFragment.datass2.clear();
				projectFragment.datass.clear();
				projectFragment.projectDao.deleteAll();
				Gson gson = new Gson();

				for (int i = 0; i < array.length(); i++) {
					Project_ShowEntity entity = gson.fromJson(array.getJSONObject(i).toString(),
							Project_ShowEntity.class);
					projectFragment.datass.add(entity);
					String idStr = entity.getId();
					String statusStr = entity.getStatus();
					// The reward rate is stored as sent; only the interest rate is rescaled.
					double jiangli = Double.parseDouble((!entity.getReward_rate().equals("")) ? entity.getReward_rate()
							: "0");
					// Categories "7" and "8" send the interest rate in percent, so it is divided
					// by 100 ("6.5" becomes 0.065); other categories are stored as received.
					if ((entity.getCategory().equals("7")) || (entity.getCategory().equals("8"))) {
						interest_rate = Double.parseDouble((!entity.getInterest_rate().equals("")) ? entity
								.getInterest_rate() : "0") / 100;
					} else {
						interest_rate = Double.parseDouble((!entity.getInterest_rate().equals("")) ? entity
								.getInterest_rate() : "0");
					}

					// Empty progress, duration and category become "0" so that the parseDouble and
					// parseInt calls in the DAO add do not throw on them; the other fields are
					// passed as received.
					String progress = (!entity.getProgress().equals("")) ? entity.getProgress() : "0";
					String duration = (!entity.getDuration().equals("")) ? entity.getDuration() : "0";
					String category = (!entity.getCategory().equals("")) ? entity.getCategory() : "0";
					String zongEr = entity.getBorrow_money();
					String category_name = entity.getCategory_name();
					String for_new_user = entity.getFor_new_user();
					String name = entity.getName();
					String start_time = entity.getStart_time();
					String status_name = entity.getStatus_name();
					String typeStr = entity.getType_name();
					String type = entity.getType();
					String gr_name = entity.getGr_name();
					String instalments_id = entity.getInstalments_id();
					String invest_unit = entity.getInvest_unit();
					String invest_add_unit = entity.getInvest_add_unit();
					String repayment_time = entity.getRepayment_time();
					String start_left = entity.getStart_left();
					String totalinvest = entity.getTotalinvest();

					projectFragment.projectDao.add(idStr, statusStr, zongEr, category_name, for_new_user, name,
							jiangli, start_time, status_name, type, typeStr, interest_rate,
							Double.parseDouble(progress), Integer.parseInt(duration), Integer.parseInt(category),
							gr_name, instalments_id, invest_add_unit, invest_unit, repayment_time, start_left,
							totalinvest);
				}
				// Runs once, after every entity has been stored.
				projectFragment.paixu(sortType);

			}
			// Reached for any error code, not only "0", but skipped when JSON parsing throws.
			ProjectFragment.isRefreshing = false;
			projectFragment.project_listview.onRefreshComplete();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Closes the progress dialog on every outcome of getResult, including after a
		// JSONException.
		DialogUtils.closeProgressDialog();
	}

	public void onError(VolleyError error) {
		DialogUtils.closeProgressDialog();
		Toast.makeText(projectFragment.activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
		projectFragment.project_listview.onRefreshComplete();
		ProjectFragment.isRefreshing = false;
	}
}

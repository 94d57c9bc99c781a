/*
 * Handles the reply to a project-list request for MainFragment. When the error code is "0", it
 * parses each item of the JSON "data" array with Gson, adds it to mainFragment.datas and writes a
 * normalised row into projectDao, replacing the rows stored before. Whatever the code, it then
 * reloads every stored row, converts each back, fills datas2 in reverse order and installs a new
 * VerticalPagerAdapter on the fragment's pager. So stored rows are still shown when the server
 * reports an error. The progress dialog is closed on success, on a parse failure and on a network
 * error.
 */
package com.lorvavio.view.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.bean.Status;
import com.lorvavio.db.create.NewProject_ShowEntity;
import com.lorvavio.db.create.ProjectEntityConverter;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.verticalviewpager.VerticalPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 *@ClassName  ProjectListCallback.java 
 */
class ProjectListCallback implements ResultCallback<String> {
	/**
	 * Holds the rate of the item being parsed. It is overwritten for every item before add2
	 * receives it, so no value carries over between items.
	 */
	private double interest_rate;
	final MainFragment mainFragment;
	ProjectListCallback(final MainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}
	@Override
	public void getResult(Status status, List<String> datas) {
		List<NewProject_ShowEntity> projects = null;
		try {
			Gson gson = new Gson();
			// Any other error code skips clearing and parsing, so the stored rows stay as they
			// were for the reload below.
			if ("0".equals(status.getError_code())) {
				// Both lists and the stored rows are cleared first, so a new response replaces the
				// old data instead of adding to it.
				mainFragment.datas.clear();
				mainFragment.datas2.clear();
				mainFragment.projectDao.deleteAll2();
				// Only the first string in datas is read. An empty list throws, which is caught
				// below and skips the adapter rebuild.
				JSONObject jsonObject = new JSONObject(datas.get(0));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemdata = jsonArray.getJSONObject(i);
					Project_ShowEntity mEntity = gson.fromJson(
							itemdata.toString(), Project_ShowEntity.class);
					mainFragment.datas.add(mEntity);
					String id = mEntity.getId();
					String status2 = mEntity.getStatus();
					String reward_rate = mEntity.getReward_rate();
					// Empty numeric strings become "0" before parsing. A null or non-numeric value
					// throws and stops the loop, leaving only the items already added.
					reward_rate = reward_rate.equals("") ? "0" : reward_rate;
					double reward_d_rate = Double.parseDouble(reward_rate);
					// For category "7" or "8" the rate is divided by 100, so "5" is stored as
					// 0.05. Other categories keep the parsed value, so "5" stays 5.0.
					if (mEntity.getCategory().equals("7")
							|| mEntity.getCategory().equals("8")) {
						String ynbao_interest_rate = mEntity
								.getInterest_rate();
						ynbao_interest_rate = ynbao_interest_rate
								.equals("") ? "0" : ynbao_interest_rate;
						interest_rate = Double
								.parseDouble(ynbao_interest_rate) / 100;
					} else {
						String s_interest_rate = mEntity.getInterest_rate();
						s_interest_rate = s_interest_rate.equals("") ? "0"
								: s_interest_rate;
						interest_rate = Double.parseDouble(s_interest_rate);
					}
					String s_progress = mEntity.getProgress();
					s_progress = s_progress.equals("") ? "0" : s_progress;
					double progress = Double.parseDouble(s_progress);
					String duration = mEntity.getDuration();
					duration = duration.equals("") ? "0" : duration;
					int duration_i = Integer.parseInt(duration);
					String category = mEntity.getCategory();
					category = category.equals("") ? "0" : category;
					int category_i = Integer.parseInt(category);
					String borrow_money =
							mEntity.getBorrow_money();
					String category_name =
							mEntity.getCategory_name();
					String for_new_user =
							mEntity.getFor_new_user();
					String name =
							mEntity.getName();
					String start_time =
							mEntity.getStart_time();
					String status_name =
							mEntity.getStatus_name();
					String type_name =
							mEntity.getType_name();
					String type =
							mEntity.getType();
					String nr_name =
							mEntity.getGr_name();

					String instalments_id =
							mEntity.getInstalments_id();
					String invest_unit =
							mEntity.getInvest_unit();
					String invest_add_unit =
							mEntity.getInvest_add_unit();
					String repayment_time =
							mEntity.getRepayment_time();

					String start_left =
							mEntity.getStart_left();

					String totalinvest =
							mEntity.getTotalinvest()
							;
					String is_recommended =
							mEntity.getIs_recommended();

					mainFragment.projectDao.add2(
							id, status2, borrow_money, category_name,
							for_new_user, name, reward_d_rate,
							start_time, status_name, type,
							type_name, interest_rate, progress,
							duration_i, category_i, nr_name,
							instalments_id, invest_add_unit, 
							invest_unit,repayment_time,
							start_left,totalinvest,
							is_recommended);
				}
			}
			// Reached for every error code. The pager is fed from the stored rows, not from datas.
			projects = mainFragment.projectDao.findAll2();
			mainFragment.datas2.clear();
			// Walks backwards, so datas2 holds the stored rows reversed: if findAll2 returns A, B,
			// C, the pager shows C, B, A.
			for (int i = projects.size() - 1; i >=0; i--) {
				Project_ShowEntity mEntity =
						ProjectEntityConverter
						.newProjectEntitytoProjectEntity2(projects
								.get(i));
				mainFragment.datas2.add(mEntity);
			}
			// A new adapter is built on each call rather than updating the previous one.
			mainFragment.fragmentAdapter = new VerticalPagerAdapter(
					mainFragment.getChildFragmentManager(),
					mainFragment.datas2);
			mainFragment.viewPager.setAdapter(mainFragment.fragmentAdapter);
			mainFragment.fragmentAdapter.notifyDataSetChanged();



		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block whether or not parsing failed, so the dialog is dismissed on
		// this path too.
		DialogUtils.closeProgressDialog();
	}
	@Override
	public void onError(VolleyError e) {
		DialogUtils.closeProgressDialog();
		// A network failure only closes the dialog and shows a toast; the pager keeps what it
		// showed before.
		Toast.makeText(mainFragment.activity, "网络出错", Toast.LENGTH_SHORT).show();


	}

}

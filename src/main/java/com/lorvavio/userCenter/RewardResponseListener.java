/*
 * Applies a reward-record response to RewardrecordAct. A status object decoded with Gson decides
 * success. On success, the active and inactive balances are formatted into the two header labels,
 * and each list entry is decoded and appended to the activity's accumulated records. The list is
 * then rebound with a new adapter over all records, and the pull animation is ended.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.usercender.adapter.RewardreAdp;
import com.lorvavio.usercender.bean.RewardRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RewardResponseListener implements Response.Listener<JSONObject> {
	final RewardrecordAct activity;

	RewardResponseListener(RewardrecordAct paramFundrecordAct) {
		activity = paramFundrecordAct;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.closeProgressDialog();
		try {
			String status = response.getString("status");
			Gson gson = new Gson();
			Status status_fromJson = gson.fromJson(status, Status.class);
			String error_code = status_fromJson.getError_code();
			String error_message = status_fromJson.getError_message();

			// Error code "0" means success; any other code shows the server's error_message and
			// leaves the list untouched.
			if ("0".equals(error_code)) {
				JSONObject jsonObject = response.getJSONObject("data");
				JSONArray jsonArray = jsonObject
						.getJSONArray("list");
				// An empty page only adds a toast; the balances are still updated and the adapter
				// is rebuilt.
				if (jsonArray.length() <= 0) {
					Toast.makeText(activity,
							"没有更多数据", Toast.LENGTH_SHORT)
							.show();
				}

				// 已激活
				String balance_active = jsonObject
						.getString("balance_active");

				// 待激活
				String balance_inactive = jsonObject
						.getString("balance_inactive");

				// 格式化数据
				DecimalFormat decimalFormat = new DecimalFormat("#0.00");
				// Balances are parsed as double and shown with two decimals, e.g. "12.5" becomes
				// "12.50". A non-numeric value throws NumberFormatException, which the catch does
				// not handle.
				balance_active = decimalFormat.format(Double
						.parseDouble(balance_active));
				balance_inactive = decimalFormat.format(Double
						.parseDouble(balance_inactive));

				activity.jiangli_l.setText("已激活\n"
						+ MoneyFormatter.getMoneyString(balance_active));
				activity.jiangli_R.setText("待激活\n"
						+ MoneyFormatter.getMoneyString(balance_inactive));

				ArrayList<RewardRecord> mPullRefreshScrollViews = new ArrayList<RewardRecord>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element is read back as a JSON string and decoded by Gson into a
					// RewardRecord.
					String rechargeListCode = jsonArray.getString(i);
					RewardRecord rewardRecord = gson.fromJson(
							rechargeListCode, RewardRecord.class);
					mPullRefreshScrollViews.add(rewardRecord);
				}

				// Records accumulate across pages, so the adapter below shows every page loaded so
				// far.
				activity.AllRewardres.addAll(mPullRefreshScrollViews);
				mPullRefreshScrollViews.clear();

				activity.rewardreAdp = new RewardreAdp(activity,
						activity.AllRewardres);
				activity.rewardreAdp.notifyDataSetChanged();

				activity.mListView
						.setAdapter(activity.rewardreAdp);
				activity.mPullRefreshListView.onRefreshComplete();
			} else {
				Toast.makeText(activity, error_message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

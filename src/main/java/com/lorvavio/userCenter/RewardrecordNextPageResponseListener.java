/*
 * Parses a later reward-record page from a Volley JSON response. On code "0" it updates both
 * balance labels and appends the decoded "list" rows to AllRewardres, like the first-page listener
 * but without setting the adapter again. Any other code ends the pull and decrements page, so the
 * same page is asked for on the next pull. The progress dialog closes before parsing, so it closes
 * on every path.
 */
package com.lorvavio.userCenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.usercender.bean.RewardRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RewardrecordNextPageResponseListener implements Response.Listener<JSONObject> {
    final NewRewardrecordAct activity;

    RewardrecordNextPageResponseListener(NewRewardrecordAct activity) {
        this.activity = activity;
    }

    public void onResponse(JSONObject response) {
        DialogUtils.closeProgressDialog();
        try {
            String statusSTr = response.getString("status");
            Gson gson = new Gson();
            Status status = gson.fromJson(statusSTr, Status.class);
            String error_code = status.getError_code();
            if ("0".equals(error_code)) {
                JSONObject dataObj = response.getJSONObject("data");
                JSONArray recordArr = dataObj.getJSONArray("list");
                String balance_active = dataObj.getString("balance_active");
                String balance_inactive = dataObj.getString("balance_inactive");
                // The balances are refreshed from every page. They must parse as numbers and show
                // two decimals, so "7" becomes "7.00".
                String result1 = new DecimalFormat("#0.00").format(Double.parseDouble(balance_active));
                String result2 = new DecimalFormat("#0.00").format(Double.parseDouble(balance_inactive));
                this.activity.jiangli_l.setText(result1);
                this.activity.jiangli_R.setText(result2);
                // The rows are added only after all of them decode, so a bad element adds nothing
                // to AllRewardres. It also leaves page incremented, because the decrement happens
                // only on the non-zero-code path.
                ArrayList<RewardRecord> rewardReAll = new ArrayList();
                for (int i = 0; i < recordArr.length(); i++) {
                    RewardRecord rewardRecord = gson.fromJson(recordArr.getString(i), RewardRecord.class);
                    rewardReAll.add(rewardRecord);
                }
                // An empty "list" adds no rows and keeps the incremented page.
                this.activity.AllRewardres.addAll(rewardReAll);
                rewardReAll.clear();
                // Only notifies the adapter that initView attached.
                this.activity.rewardreAdp.notifyDataSetChanged();
                this.activity.mPullRefreshListView.onRefreshComplete();
            } else {
                this.activity.mPullRefreshListView.onRefreshComplete();
                this.activity.page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

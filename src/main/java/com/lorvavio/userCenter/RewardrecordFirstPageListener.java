/*
 * Parses the first reward-record page from a Volley JSON response. The "status" value is decoded
 * by Gson into Status, and only code "0" fills the two balance labels and appends the "list" rows
 * to AllRewardres. The progress dialog closes first, so it closes even when parsing throws. Any
 * other code only ends the pull and never touches page.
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

class RewardrecordFirstPageListener implements Response.Listener<JSONObject> {
    final NewRewardrecordAct activity;

    RewardrecordFirstPageListener(NewRewardrecordAct activity) {
        this.activity = activity;
    }

    public void onResponse(JSONObject response) {
        DialogUtils.closeProgressDialog();
        try {
            String statusSTr = response.getString("status");
            Gson gson = new Gson();
            Status status = gson.fromJson(statusSTr, Status.class);
            String error_code = status.getError_code();
            // Only code "0" is handled. Other codes leave the list as is and only end the pull.
            if ("0".equals(error_code)) {
                JSONObject dataObj = response.getJSONObject("data");
                JSONArray recordArr = dataObj.getJSONArray("list");
                String balance_active = dataObj.getString("balance_active");
                String balance_inactive = dataObj.getString("balance_inactive");
                // Both balances must parse as numbers. They show with two decimals, so "12.5"
                // becomes "12.50" and "3" becomes "3.00".
                String result1 = new DecimalFormat("#0.00").format(Double.parseDouble(balance_active));
                String result2 = new DecimalFormat("#0.00").format(Double.parseDouble(balance_inactive));
                this.activity.jiangli_l.setText(result1);
                this.activity.jiangli_R.setText(result2);
                // Rows go into a temporary list first and are added only after every element has
                // decoded. A JSONException in the loop leaves AllRewardres unchanged, although the
                // balance labels are already set.
                ArrayList<RewardRecord> rewardReAll = new ArrayList();
                for (int i = 0; i < recordArr.length(); i++) {
                    RewardRecord rewardRecord = gson.fromJson(recordArr.getString(i), RewardRecord.class);
                    rewardReAll.add(rewardRecord);
                }
                this.activity.AllRewardres.addAll(rewardReAll);
                // addAll copied the references, so clearing the temporary list does not empty
                // AllRewardres.
                rewardReAll.clear();
                // initView attached the adapter already; it is set again here.
                this.activity.mListView.setAdapter(this.activity.rewardreAdp);
                this.activity.rewardreAdp.notifyDataSetChanged();
                this.activity.mPullRefreshListView.onRefreshComplete();
            } else {
                this.activity.mPullRefreshListView.onRefreshComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

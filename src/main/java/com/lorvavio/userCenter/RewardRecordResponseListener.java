/*
 * Volley listener for one page of reward records. It reads a status object, and on error_code "0"
 * shows the active and inactive balances and appends the page's records to the shared AllRewardres
 * list before refreshing the adapter. Any other code shows the server message and rolls page back
 * by one.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.usercender.bean.RewardRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RewardRecordResponseListener implements Response.Listener<JSONObject> {
    final RewardrecordAct activity;

    RewardRecordResponseListener(RewardrecordAct act) {
        this.activity = act;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Closed first, so the dialog goes away whatever the response holds.
        DialogUtils.closeProgressDialog();
        try {
            String statusJson = response.getString("status");
            Gson gson = new Gson();
            // The status field is read as a JSON string and parsed with Gson into Status; "0" is
            // the success code.
            Status status = gson.fromJson(statusJson, Status.class);
            String error_code = status.getError_code();
            String error_message = status.getError_message();
            if ("0".equals(error_code)) {
                JSONObject data = response.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("list");
                // An empty list only shows a toast; the balances below are still updated and
                // nothing is appended.
                if (jsonArray.length() <= 0) {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                String balance_active = data.getString("balance_active");
                String balance_inactive = data.getString("balance_inactive");
                // Uses the default locale, unlike the Locale.US format in NewStatisticsAct; e.g.
                // "8" becomes "8.00" where the locale uses a decimal point.
                DecimalFormat df = new DecimalFormat("#0.00");
                String activeStr = df.format(Double.parseDouble(balance_active));
                String inactiveStr = df.format(Double.parseDouble(balance_inactive));
                this.activity.jiangli_l.setText("已激活\n" + MoneyFormatter.getMoneyString(activeStr));
                this.activity.jiangli_R.setText("待激活激活\n" + MoneyFormatter.getMoneyString(inactiveStr));
                ArrayList<RewardRecord> records = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    RewardRecord record = gson.fromJson(jsonArray.getString(i), RewardRecord.class);
                    records.add(record);
                }
                // Appending rather than replacing builds one growing list across pages; clearing
                // the temporary list afterwards leaves AllRewardres intact because addAll copied
                // its elements over.
                this.activity.AllRewardres.addAll(records);
                records.clear();
                this.activity.rewardreAdp.notifyDataSetChanged();
                this.activity.mPullRefreshListView.onRefreshComplete();
                return;
            }
            Toast.makeText(this.activity, error_message, Toast.LENGTH_SHORT).show();
            this.activity.mPullRefreshListView.onRefreshComplete();
            this.activity.page--;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

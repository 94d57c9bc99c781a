/*
 * Handles the reply to a full reload of DetailAct's fund records. On success it replaces the
 * entities list with the records from the data array, hands the list to setAdapter and refreshes
 * the view. Unlike the load-more callback it never changes page. Each path clears isRefreshing,
 * completes the pull and closes the progress dialog.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.usercender.bean.FundRecordBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FundRecordRefreshCallback implements ResultCallback<String> {
    private FundRecordBean fundrecord;
    private String fundrecordStr;
    final DetailAct activity;

    FundRecordRefreshCallback(DetailAct act) {
        this.activity = act;
    }

    @Override
    public void onError(VolleyError volleyError) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(this.activity, "网络错误", Toast.LENGTH_SHORT).show();
        this.activity.isRefreshing = false;
        this.activity.fun_listView.onRefreshComplete();
    }

    @Override
    public void getResult(Status status, List<String> json) {
        // Any error_code other than "0" leaves the current list exactly as it was.
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONObject(json.get(0)).getJSONArray("data");
                // Clearing only after the data array is found keeps the old rows if the reply
                // lacks it; a JSONException inside the loop leaves just the records parsed so far.
                this.activity.entities.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.fundrecordStr = jsonArray.getString(i);
                    this.fundrecord = gson.fromJson(this.fundrecordStr, FundRecordBean.class);
                    this.activity.entities.add(this.fundrecord);
                }
                this.activity.setAdapter(this.activity.entities);
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.entities.size() == 0) {
                    Toast.makeText(this.activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        } else {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        }
    }
}

/*
 * Handles the reply to a load-more request for DetailAct's fund records. On success it parses each
 * item of the data array into a FundRecordBean and appends it to the shared entities list, and on
 * any failure it undoes the page increment. Every path clears isRefreshing, completes the pull
 * indicator and closes the progress dialog.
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

class FundRecordLoadMoreCallback implements ResultCallback<String> {
    private FundRecordBean fundrecord;
    private String fundrecordStr;
    final DetailAct activity;

    FundRecordLoadMoreCallback(DetailAct act) {
        this.activity = act;
    }

    @Override
    public void onError(VolleyError volleyError) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(this.activity, "网络错误", Toast.LENGTH_SHORT).show();
        this.activity.isRefreshing = false;
        this.activity.fun_listView.onRefreshComplete();
        // Steps back the page advanced for this request, so the next pull up asks for the same
        // page again.
        this.activity.page--;
    }

    @Override
    public void getResult(Status status, List<String> json) {
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                // Only the first string of the result list is parsed; its data array holds one
                // JSON object per record.
                JSONArray jsonArray = new JSONObject(json.get(0)).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.fundrecordStr = jsonArray.getString(i);
                    this.fundrecord = gson.fromJson(this.fundrecordStr, FundRecordBean.class);
                    this.activity.entities.add(this.fundrecord);
                }
                this.activity.adapter.notifyDataSetChanged();
                // The toast appears only when the whole list, not just this page, is still empty.
                if (this.activity.entities.size() == 0) {
                    Toast.makeText(this.activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the catch, so a JSONException still clears the flag and ends the pull,
            // but page is not rolled back on that path.
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        } else {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            this.activity.page--;
        }
    }
}

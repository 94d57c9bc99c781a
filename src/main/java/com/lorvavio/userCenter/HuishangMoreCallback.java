/*
 * Handles the reply to a next-batch request from NewFundrecordHuishangAct. For error code "0" it
 * parses lists.get(0) as a JSON object and adds one FundrecordEntity for each element of its
 * "data" array. A network error, a non-zero code and a parse error all end with the same steps:
 * clear isRefreshing, stop the spinner and close the dialog, so the pull listener accepts the next
 * pull. No page counter is kept or rolled back here.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.usercender.bean.FundrecordEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the next batch to activity.entities and notifies the adapter.
 */
class HuishangMoreCallback implements ResultCallback<String>{
    final NewFundrecordHuishangAct activity;
    private FundrecordEntity fundrecord;
    private String fundrecordStr;

    HuishangMoreCallback(NewFundrecordHuishangAct activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError arg0) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        activity.isRefreshing = false;
        activity.fun_listView.onRefreshComplete();
    }

    @Override
    public void getResult(Status status, List<String> lists) {
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject;
                jsonObject = new JSONObject(lists.get(0));
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() < 1) {
                    Toast.makeText(activity, "没有获取到更多数据", Toast.LENGTH_SHORT)
                            .show();
                }
                // If getString throws JSONException midway, the elements added so far stay in the
                // list and nothing is removed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    fundrecordStr = jsonArray.getString(i);
                    fundrecord = gson.fromJson(fundrecordStr,
                            FundrecordEntity.class);
                    activity.entities.add(fundrecord);
                }
                activity.adapter.notifyDataSetChanged();

                // This is true only when nothing was loaded before and this batch was empty, so in
                // that case both toasts appear.
                if (activity.entities.size() == 0) {
                    Toast.makeText(activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        } else {
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        }
    }
}

/*
 * Handles the reply to a full reload of NewFundrecordHuishangAct's list. For error code "0" it
 * parses the first string of the reply as a JSON object and turns each element of its "data" array
 * into a FundrecordEntity with Gson. It then replaces activity.entities with those items and
 * rebinds the adapter. Every outcome ends by clearing activity.isRefreshing, stopping the pull
 * spinner and closing the progress dialog, which lets HuishangPullListener start the next request.
 * All state it changes lives on the activity it was built with.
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

class HuishangDataCallback implements ResultCallback<String>{
    final NewFundrecordHuishangAct activity;
    private FundrecordEntity fundrecord;
    private String fundrecordStr;

    HuishangDataCallback(NewFundrecordHuishangAct activity){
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
        // Any other error code leaves the list as is and only ends the pull.
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject;
                jsonObject = new JSONObject(lists.get(0));
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The list below is cleared even when this array is empty, so an empty reply shows
                // this toast and also the "no data" toast from the later size check.
                if (jsonArray.length() < 1) {
                    Toast.makeText(activity, "没有获取到更多数据", Toast.LENGTH_SHORT)
                            .show();
                }

                // The list is cleared only after "data" has been read, so a reply without that
                // array throws JSONException first and the old rows stay.
                activity.entities.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // A JSONException here partway through leaves only the items parsed so far in
                    // the cleared list, and the flags are still reset after the catch.
                    fundrecordStr = jsonArray.getString(i);
                    fundrecord = gson.fromJson(fundrecordStr,
                            FundrecordEntity.class);
                    activity.entities.add(fundrecord);
                }

                activity.setAdapter(activity.entities);
                activity.adapter.notifyDataSetChanged();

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

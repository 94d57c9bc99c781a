/*
 * Handles the reply to a next-page request from NewFundrecordPullListener, which raised
 * activity.page before sending. Every exit clears isRefreshing, stops the pull spinner and closes
 * the progress dialog. A network error or a non-zero error code also lowers page again, so the
 * same page is requested next time. For example, page 2 goes to 3 on the pull and back to 2 on
 * failure.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.usercender.bean.FundrecordItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a next-page reply. It appends to activity.entities without clearing it or rebinding the
 * adapter, and notifies the adapter.
 */
class NewFundrecordMoreCallback implements ResultCallback<String>{
    final NewFundrecordAct activity;
    private FundrecordItem fundrecord;
    private String fundrecordStr;

    NewFundrecordMoreCallback(NewFundrecordAct activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError arg0) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        activity.isRefreshing = false;
        activity.fun_listView.onRefreshComplete();
        activity.page--;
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

                // An empty page shows a toast and keeps page raised, so the next pull asks for the
                // following page.
                if (jsonArray.length() == 0) {
                    Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fundrecordStr = jsonArray.getString(i);
                        fundrecord = gson.fromJson(fundrecordStr,
                                FundrecordItem.class);

                        activity.entities.add(fundrecord);
                    }
                }
                // This is called even after an empty page or a partial loop, so rows added before
                // a JSONException still show.
                activity.adapter.notifyDataSetChanged();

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
            activity.page--;
        }

    }
}

/*
 * Handles the result of a pull-up for the next page in NewInvestrecordAct and appends decoded rows
 * to entities instead of replacing them. It relies on the adapter that the first-page callback
 * bound and only notifies it. On a network error or a non-zero code it decrements page, undoing
 * the increment from the pull. If page 3 fails, page returns to 2 and the next pull asks for 3
 * again.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.usercender.bean.InvestrecordEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvestrecordNextPageCallback implements ResultCallback<String> {
    private InvestrecordEntity fundrecord;
    private String fundrecordStr;
    final NewInvestrecordAct activity;

    InvestrecordNextPageCallback(NewInvestrecordAct activity) {
        this.activity = activity;
    }

    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(this.activity, "网络错误", Toast.LENGTH_SHORT).show();
        this.activity.isRefreshing = false;
        this.activity.fun_listView.onRefreshComplete();
        this.activity.page--;
    }

    public void getResult(Status status, List<String> list) {
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                JSONArray jSONArray = new JSONObject(list.get(0)).getJSONArray("data");
                // An empty page keeps the incremented page number, so the following pull asks for
                // the page after it.
                if (jSONArray.length() == 0) {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        this.fundrecordStr = jSONArray.getString(i);
                        this.fundrecord = gson.fromJson(this.fundrecordStr, InvestrecordEntity.class);
                        this.activity.entities.add(this.fundrecord);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A JSONException ends the refresh without rolling back page.
                e.printStackTrace();
            }
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            if (this.activity.entities.size() == 0) {
                Toast.makeText(this.activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            this.activity.page--;
        }
    }
}

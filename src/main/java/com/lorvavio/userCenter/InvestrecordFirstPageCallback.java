/*
 * Handles the first-page result that NewInvestrecordAct requests. It replaces the activity's
 * entities with the rows decoded from the response and binds a new adapter. Every path, including
 * a network error, clears isRefreshing and ends the pull so the next pull is accepted. Unlike the
 * next-page callback, it never changes page.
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

class InvestrecordFirstPageCallback implements ResultCallback<String> {
    /**
     * Hold the last element parsed. They are fields only for reuse inside the loop.
     */
    private InvestrecordEntity fundrecord;
    private String fundrecordStr;
    final NewInvestrecordAct activity;

    InvestrecordFirstPageCallback(NewInvestrecordAct activity) {
        this.activity = activity;
    }

    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(this.activity, "网络错误", Toast.LENGTH_SHORT).show();
        this.activity.isRefreshing = false;
        this.activity.fun_listView.onRefreshComplete();
    }

    public void getResult(Status status, List<String> list) {
        // Only error code "0" loads rows. For any other code the refresh is just ended.
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                // The first string in list must be a JSON object with a "data" array; each element
                // is decoded by Gson into one InvestrecordEntity.
                JSONArray jSONArray = new JSONObject(list.get(0)).getJSONArray("data");
                // The list is cleared before parsing, so a JSONException partway through leaves
                // only the rows decoded so far and skips the adapter rebuild.
                this.activity.entities.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.fundrecordStr = jSONArray.getString(i);
                    this.fundrecord = gson.fromJson(this.fundrecordStr, InvestrecordEntity.class);
                    this.activity.entities.add(this.fundrecord);
                }
                this.activity.setAdapter(this.activity.entities);
                this.activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            // The check runs after parsing, so it also fires when parsing failed before any row
            // was added.
            if (this.activity.entities.size() == 0) {
                Toast.makeText(this.activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            DialogUtils.closeProgressDialog();
        }
    }
}

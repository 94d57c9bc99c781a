/*
 * Handles the reply to a next-page request for NewIncomePlanAct's R list, sent by
 * IncomePlanRPullListener after it raised the activity's page field. A failure or a non-zero code
 * lowers page again, so the same page is asked for next time. For example, page 4 becomes 5 on the
 * pull and goes back to 4 on failure. Every exit clears isRefreshingR, stops the fun_listViewR
 * spinner and closes the progress dialog.
 */
package com.lorvavio.userCenter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.usercender.bean.IncomePlanEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the next page to entitiesR and rebinds the right list's adapter over it.
 */
class IncomePlanRMoreCallback implements ResultCallback<String>{
    final NewIncomePlanAct activity;
    private IncomePlanEntity fundrecord;
    private String fundrecordStr;

    IncomePlanRMoreCallback(NewIncomePlanAct activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError arg0) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        activity.fun_listViewR.onRefreshComplete();
        activity.isRefreshingR = false;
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
                // An empty page is not rolled back, so page stays raised and the next pull asks
                // for the page after it.
                if (jsonArray.length() == 0) {
                    Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fundrecordStr = jsonArray.getString(i);
                        fundrecord = gson.fromJson(fundrecordStr,
                                IncomePlanEntity.class);
                        activity.entitiesR.add(fundrecord);
                    }
                }
                // This rebinds even when nothing was added, or when the loop stopped partway.
                activity.setAdapterR(activity.entitiesR);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.isRefreshingR = false;
            activity.fun_listViewR.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            // This is true only when the list was already empty before this page, so an empty
            // first page shows both toasts.
            if (activity.entitiesR.size() == 0) {
                Toast.makeText(activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.isRefreshingR = false;
            activity.fun_listViewR.onRefreshComplete();
            DialogUtils.closeProgressDialog();
            activity.page--;
        }
    }
}

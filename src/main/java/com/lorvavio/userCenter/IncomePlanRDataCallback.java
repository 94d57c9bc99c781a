/*
 * Handles the reply to a full reload of NewIncomePlanAct's R list, using entitiesR, setAdapterR,
 * fun_listViewR and isRefreshingR. For error code "0" it turns each element of the "data" array in
 * lists.get(0) into an IncomePlanEntity and replaces entitiesR with them. Every path ends by
 * stopping the spinner, clearing isRefreshingR and closing the dialog. The page field it shares
 * with IncomePlanRPullListener is reset to 1 there, not here.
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

class IncomePlanRDataCallback implements ResultCallback<String>{
    final NewIncomePlanAct activity;
    private IncomePlanEntity fundrecord;
    private String fundrecordStr;

    IncomePlanRDataCallback(NewIncomePlanAct activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError arg0) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        activity.fun_listViewR.onRefreshComplete();
        activity.isRefreshingR = false;
    }

    @Override
    public void getResult(Status status, List<String> lists) {
        // Any other error code only ends the refresh and closes the dialog, leaving the list as is.
        if ("0".equals(status.getError_code())) {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject;
                jsonObject = new JSONObject(lists.get(0));
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // This runs only once "data" has been found, so a reply lacking it keeps the old
                // rows. A JSONException from getString midway leaves a partly filled list.
                activity.entitiesR.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    fundrecordStr = jsonArray.getString(i);
                    fundrecord = gson.fromJson(fundrecordStr,
                            IncomePlanEntity.class);
                    activity.entitiesR.add(fundrecord);
                }
                activity.setAdapterR(activity.entitiesR);
                // This notifies incomePlanAdp, the same field that IncomePlanLDataCallback
                // notifies after setAdapterL.
                activity.incomePlanAdp.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.fun_listViewR.onRefreshComplete();
            activity.isRefreshingR = false;
            DialogUtils.closeProgressDialog();
            // An empty reply, or a parse failure right after the clear, shows this toast.
            if (activity.entitiesR.size() == 0) {
                Toast.makeText(activity, "没有获取到数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.fun_listViewR.onRefreshComplete();
            activity.isRefreshingR = false;
            DialogUtils.closeProgressDialog();
        }
    }
}

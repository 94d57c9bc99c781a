/*
 * Handles the reply to a full reload of NewFundrecordAct's list. For error code "0" it turns each
 * element of the "data" array in lists.get(0) into a FundrecordItem and replaces activity.entities
 * with them. It then rebinds with setAdapter and notifies the adapter. Every path clears
 * isRefreshing, stops the spinner and closes the progress dialog so that NewFundrecordPullListener
 * accepts the next pull. No toast is shown for an empty result.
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

class NewFundrecordDataCallback implements ResultCallback<String>{
    final NewFundrecordAct activity;
    private FundrecordItem fundrecord;
    private String fundrecordStr;

    NewFundrecordDataCallback(NewFundrecordAct activity){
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
                // The list is cleared only after "data" has been read, so a reply without it keeps
                // the old rows. A failure inside the loop leaves the items read so far.
                activity.entities.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    fundrecordStr = jsonArray.getString(i);
                    fundrecord = gson.fromJson(fundrecordStr,
                            FundrecordItem.class);
                    activity.entities.add(fundrecord);
                }

                // setAdapter is given the same entities list that was just refilled, and the
                // adapter is notified afterwards.
                activity.setAdapter(activity.entities);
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
        }
    }
}

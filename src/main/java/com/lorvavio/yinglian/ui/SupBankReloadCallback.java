/*
 * Parses the supported-bank reply for YingLianSupBankActivity and fills its list, the same way as
 * the list callback. The first string in list is read as JSON, and each element of its data array
 * becomes a SupBankBean in activity.entities. The adapter is then rebound and notified.
 * isRefreshing is cleared and onRefreshComplete is called on success, on failure codes and in
 * onError alike, so the pull-to-refresh guard opens again.
 */
package com.lorvavio.yinglian.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SupBankReloadCallback implements ResultCallback<String> {

    /**
     * These are overwritten on each loop pass and keep only the last element parsed.
     */
    private SupBankBean fundrecord;
    private String fundrecordStr;
    final YingLianSupBankActivity activity;

    SupBankReloadCallback(YingLianSupBankActivity activity) {this.activity = activity;}


    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        activity.isRefreshing = false;
        activity.fun_listView.onRefreshComplete();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        // Error code "0" means the data array can be read. Any other code leaves the shown entries
        // unchanged and only ends the refresh.
        if ("0".equals(status.getError_code())) {

            try {
                Gson gson = new Gson();
                JSONObject responseJSON = new JSONObject(list.get(0));
                JSONArray jsonArray = responseJSON.getJSONArray("data");
                // The list is emptied first so the reply replaces the old entries. If a later
                // element fails to parse, the entries added before it stay and the adapter is not
                // rebound. An empty data array shows the no-data toast.
                activity.entities.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    fundrecordStr = jsonArray.getString(i);  //gson转换
                    fundrecord = gson.fromJson(fundrecordStr, SupBankBean.class);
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

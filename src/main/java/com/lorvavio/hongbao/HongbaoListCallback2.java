/*
 * Receives the string result of a network request for the red-packet list and fills the owning
 * HongbaoActivity. When the status code is "0", it parses the first returned string as JSON. Each
 * element of the "data" array becomes a HongbaoEntity that is appended to activity.entities, and
 * the list is then handed to setAdapter. Every path (success, empty data, server error or network
 * error) ends by closing the progress dialog, clearing isRefreshing and calling onRefreshComplete,
 * so the pull-to-refresh list stops spinning.
 */
package com.lorvavio.hongbao;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HongbaoListCallback2 implements ResultCallback<String> {

    /**
     * This callback keeps no state of its own; all of its results are written straight into this
     * activity's fields.
     */
    private final HongbaoActivity activity;

    HongbaoListCallback2(HongbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
        activity.isRefreshing = false;
        activity.hongbao_listView.onRefreshComplete();
    }

    @Override
    public void getResult(Status status, List<String> datas) {
        String error_code = status.getError_code();
        // 请求接口成功
        if ("0".equals(error_code)) {
            try {
                // Only the first element of datas is read, so datas must hold at least one string;
                // the catch below covers JSON parse errors only.
                JSONObject object = new JSONObject(datas.get(0));
                JSONArray array = object.getJSONArray("data");
                // An empty "data" array returns early after stopping the refresh, leaving
                // activity.entities and the adapter as they were.
                if (array.length()<1) {
                    DialogUtils.closeProgressDialog();
                    activity.isRefreshing = false;
                    activity.hongbao_listView.onRefreshComplete();
                    return;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    HongbaoEntity hongbaoEntity = new HongbaoEntity();
                    // getString throws JSONException when any of these eight keys is absent, which
                    // skips the rest of the loop and the setAdapter call; entities added before
                    // that stay in the list.
                    hongbaoEntity.setType(obj.getString("type"));
                    hongbaoEntity.setDayleft(obj.getString("dayleft"));
                    hongbaoEntity.setStatus(obj.getString("status"));
                    hongbaoEntity.setMoney(obj.getString("money"));
                    hongbaoEntity.setId(obj.getString("id"));
                    hongbaoEntity.setAvailable_to(obj.getString("available_to"));
                    hongbaoEntity.setUse_condition(obj.getString("use_condition"));
                    hongbaoEntity.setPercentage(obj.getString("percentage"));

                    // Entries are appended to whatever activity.entities already holds, and this
                    // callback never clears it.
                    activity.entities.add(hongbaoEntity);
                }
                activity.setAdapter(activity.entities);
                activity.isRefreshing = false;
                activity.hongbao_listView.onRefreshComplete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after both the parsed and the failed-parse paths, so the dialog and
            // refresh state are reset even when the JSON is malformed.
            DialogUtils.closeProgressDialog();
            activity.isRefreshing = false;
            activity.hongbao_listView.onRefreshComplete();
        } else {
            Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
            DialogUtils.closeProgressDialog();
            activity.isRefreshing = false;
            activity.hongbao_listView.onRefreshComplete();
        }
    }
}

/*
 * Turns the supported-bank response into SupBankBean entries for YingLianSupBankActivity's list
 * and ends the pull-to-refresh cycle. getResult parses the first string in list as JSON, replaces
 * activity.entities with the beans from its data array, and rebinds the adapter. Both onError and
 * getResult clear isRefreshing and call onRefreshComplete on every path, so the next pull can send
 * another request.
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

class SupBankListCallback implements ResultCallback<String> {
    /**
     * These hold only the element parsed most recently, because each loop step overwrites them.
     */
    private SupBankBean fundrecord;
    private String fundrecordStr;
    final YingLianSupBankActivity activity;

    SupBankListCallback(YingLianSupBankActivity activity) {this.activity = activity;}


    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT ).show();
        activity.isRefreshing = false;
        activity.fun_listView.onRefreshComplete();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        // Error code "0" marks success. Any other code only resets the refresh state and closes
        // the progress dialog, and the list already shown stays as it is.
        if ("0".equals(status.getError_code())) {

            try{
                Gson gson=new Gson();
                JSONObject responseJSON = new JSONObject(list.get(0));
                JSONArray jsonArray = responseJSON.getJSONArray("data");
                // The list is cleared before the loop, so a load replaces the entries rather than
                // appending to them. A JSONException after this point keeps the entries already
                // added and skips the adapter rebind.
                activity.entities.clear();
                for (int i = 0; i<jsonArray.length(); i++){
                    fundrecordStr = jsonArray.getString(i);//gson转换
                    fundrecord = gson.fromJson(fundrecordStr, SupBankBean.class);
                    activity.entities.add(fundrecord);
                }
                activity.setAdapter(activity.entities);
                activity.adapter.notifyDataSetChanged();
                if(activity.entities.size() ==0){
                    Toast.makeText(activity, "没有获取到数据", Toast.LENGTH_SHORT ).show();
                }
            }catch (JSONException e)

            {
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

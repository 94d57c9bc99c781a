/*
 * Handles the refreshed login response. On error code "0" it reads the "data" object from the
 * first result string and stores its fifteen fields in the "user" preferences, replacing the id
 * and token the refresher reads next time. Any other code, or a network error, shows a toast
 * instead.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存刷新登录后返回的用户信息
 */
class LogonResultCallback implements ResultCallback<String> {
    /**
     * Used for the preferences and the failure toast. The network-error toast uses the application
     * context instead.
     */
    private final Context context;

    LogonResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(VolleyError e) {
        Toast.makeText(IQBApplication.getContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> result) {
        // Only "0" counts as success. A null error code would throw NullPointerException here.
        if (status.getError_code().equals("0")) {
            try {
                // Only the first list entry is parsed, and it must hold a "data" object, e.g.
                // {"data":{"id":"...","token":"...",...}}.
                JSONObject json2 = new JSONObject(result.get(0)).getJSONObject("data");
                // getString throws JSONException on any missing key. Since every value is read
                // before editing starts, a missing key leaves all stored values untouched.
                String id = json2.getString("id");
                String token = json2.getString("token");
                String user_name = json2.getString("user_name");
                String today_earn = json2.getString("today_earn");
                String account_money = json2.getString("account_money");
                String reward_money = json2.getString("reward_money");
                String total_asset = json2.getString("total_asset");
                String total_capital = json2.getString("total_capital");
                String transaction_enable = json2.getString("transaction_enable");
                String total_rcv_interest = json2.getString("total_rcv_interest");
                String total_wait_interest = json2.getString("total_wait_interest");
                String cup_status = json2.getString("cup_status");
                String cup_money = json2.getString("cup_money");
                String invest_type = json2.getString("invest_type");
                String invest_money = json2.getString("invest_money");

                SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("id", id);
                editor.putString("reward_money", reward_money);
                editor.putString("today_earn", today_earn);
                editor.putString("account_money", account_money);
                editor.putString("total_asset", total_asset);
                editor.putString("total_capital", total_capital);
                editor.putString("user_name", user_name);
                editor.putString("token", token);
                editor.putString("transaction_enable", transaction_enable);
                editor.putString("total_rcv_interest", total_rcv_interest);
                editor.putString("total_wait_interest", total_wait_interest);
                editor.putString("cup_status", cup_status);
                editor.putString("cup_money", cup_money);
                editor.putString("invest_type", invest_type);
                editor.putString("invest_money", invest_money);
                // commit writes synchronously on the calling thread as one batch. Keys not written
                // here keep their earlier values.
                editor.commit();
            } catch (JSONException e) {
                // A parse failure only prints the trace, and the user sees no message.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "请求数据失败。", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the user-info reply for TouZiActivityWBQ, closing the progress dialog first on every
 * result. On error code "0" it copies fourteen fields from the data object into the "user"
 * preferences. When isRefurbish is true, it also shows the new balances on screen and sends a
 * local broadcast. Every getString runs before any put, so a missing key throws JSONException
 * before the edit starts and nothing is saved. A network error shows a toast.
 */
package com.lorvavio.Touzi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoRefreshCallback implements ResultCallback<String> {

    /**
     * Set by the caller. When true, the visible balances are updated and the broadcast is sent, in
     * addition to the saved values.
     */
    private final boolean isRefurbish;
    final TouZiActivityWBQ activity;

    UserInfoRefreshCallback(TouZiActivityWBQ activity, boolean isRefurbish) {
        this.activity = activity;
        this.isRefurbish = isRefurbish;
    }

    @Override
    public void onError(VolleyError volleyError) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getResult(Status status, List<String> list) {
        DialogUtils.closeProgressDialog();
        if (status.getError_code().equals("0")) {

            try {
                JSONObject obj = new JSONObject(list.get(0)).getJSONObject("data");
                String user_id = obj.getString("id");
                String token = obj.getString("token");
                String username = obj.getString("user_name");
                String today_earn = obj.getString("today_earn");
                String account_money = obj.getString("account_money");
                String reward_money = obj.getString("reward_money");
                String total_asset = obj.getString("total_asset");
                String total_capital = obj.getString("total_capital");
                String transaction_enable = obj
                        .getString("transaction_enable");
                String total_rcv_interest = obj
                        .getString("total_rcv_interest");
                String total_wait_interest = obj
                        .getString("total_wait_interest");
                String cup_status = obj
                        .getString("cup_status");
                String cup_money = obj.getString("cup_money");

                String invest_type = obj.getString("invest_type");
                SharedPreferences sp = activity
                        .getSharedPreferences("user", Context.MODE_PRIVATE);
                Editor edit = sp.edit();
                edit.putString("id", user_id);
                edit.putString("reward_money", reward_money);
                edit.putString("today_earn", today_earn);
                edit.putString("account_money", account_money);
                edit.putString("total_asset", total_asset);
                edit.putString("total_capital", total_capital);
                edit.putString("user_name", username);
                // This saved token is what AmountInputTextWatcher reads to decide whether the user
                // is logged in.
                edit.putString("token", token);
                edit.putString("transaction_enable", transaction_enable);
                edit.putString("total_rcv_interest", total_rcv_interest);
                edit.putString("total_wait_interest", total_wait_interest);
                edit.putString("cup_status", cup_status);// 状态
                edit.putString("cup_money", cup_money);// 余额
                edit.putString("invest_type", invest_type);
                // commit writes synchronously, so the new values are stored before the screen
                // update and broadcast below.
                edit.commit();
                if (isRefurbish) {

                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    // This view shows cup_money rather than account_money, with two decimals; for
                    // example, "1234.5" becomes "1234.50". AmountInputTextWatcher adds this view
                    // and the reward view to get the spendable total.
                    activity.touzi_zhanghu_yue.setText(decimalFormat.format(activity.getDouble(cup_money)));
                    activity.touzi_jianglijin_yue.setText(decimalFormat.format(activity.getDouble(reward_money)));

                    Intent brcast = new Intent();
                    // The user centre refreshes on this local broadcast, as after a term investment.
                    brcast.setAction("android.intent.action.CART_BROADCAST");
                    // A local broadcast reaches only receivers registered within this app's
                    // process.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(brcast);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

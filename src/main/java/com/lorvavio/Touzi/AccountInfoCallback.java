/*
 * Handles the reply to an account-info request. Both callbacks first close the progress dialog,
 * and onError then shows a short toast. getResult acts only when the status code is "0": it parses
 * the first string of the list, takes its "data" object, reads fourteen string fields and commits
 * them under the same keys to the "user" SharedPreferences. When the callback was built with
 * isRefurbish set, it also redisplays cup_money and reward_money on the activity's
 * touzi_zhanghu_yue and touzi_jianglijin_yue views.
 */
package com.lorvavio.Touzi;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback implements ResultCallback<String> {
    final TouZiActivityNew activity;
    /**
     * Set by the creator: true makes a successful reply also refresh the two balance views, while
     * false only updates the stored preferences.
     */
    private final boolean isRefurbish;

    AccountInfoCallback(TouZiActivityNew activity, boolean isRefurbish) {
        this.activity = activity;
        this.isRefurbish = isRefurbish;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List <String> list) {
        DialogUtils.closeProgressDialog();
        // Any other code leaves stored values and views unchanged, with no message to the user.
        if (status.getError_code().equals("0")) {
            try {
                // Only the first list element is read, and it must hold a "data" object; otherwise
                // a JSONException skips everything below.
                JSONObject jsonObject = new JSONObject(
                        list
                                .get(0))
                        .getJSONObject("data");
                // Each getString throws JSONException when its key is absent. The editor is opened
                // only after all fourteen reads, so one missing field means nothing is written.
                String id = jsonObject.getString("id");
                String token = jsonObject.getString("token");
                String user_name = jsonObject.getString("user_name");// 用户昵称
                String today_earn = jsonObject.getString("today_earn");// 今日收益
                String account_money = jsonObject.getString("account_money");// 可用余额
                String reward_money = jsonObject.getString("reward_money");// 奖励金

                String total_asset = jsonObject.getString("total_asset");// 总资产
                String total_capital = jsonObject.getString("total_capital");
                String transaction_enable = jsonObject.getString("transaction_enable");// 交易状态
                String total_rcv_interest = jsonObject.getString("total_rcv_interest");// 已收收益
                String total_wait_interest = jsonObject.getString("total_wait_interest");// 待收收益
                String cup_status = jsonObject.getString("cup_status");
                String cup_money = jsonObject.getString("cup_money");
                String invest_type = jsonObject.getString("invest_type");
                SharedPreferences.Editor editor2 = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                editor2.putString("id", id);
                editor2.putString("reward_money", reward_money);
                editor2.putString("today_earn", today_earn);
                editor2.putString("account_money", account_money);
                editor2.putString("total_asset", total_asset);
                editor2.putString("total_capital", total_capital);
                editor2.putString("user_name", user_name);
                editor2.putString("token", token);
                editor2.putString("transaction_enable", transaction_enable);

                editor2.putString("total_rcv_interest", total_rcv_interest);
                editor2.putString("total_wait_interest", total_wait_interest);
                editor2.putString("cup_status", cup_status);
                editor2.putString("cup_money", cup_money);// 托管账户金额
                editor2.putString("invest_type", invest_type);
                // commit writes all fourteen keys in one synchronous step, so code reading the
                // "user" file afterwards sees the new values together.
                editor2.commit();
                if (isRefurbish) {
                    // "#0.00" keeps at least one integer digit and exactly two decimals: 1234.5
                    // becomes "1234.50" and 0.5 becomes "0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    activity.touzi_zhanghu_yue.setText(df.format(activity.getDouble(cup_money)));
                    activity.touzi_jianglijin_yue.setText(df.format(activity.getDouble(reward_money)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles the raw JSON reply to a login request made from LogonActivity. The nested "status"
 * string is parsed into a Status with Gson. Code "0" closes the dialog, sends a local
 * CART_BROADCAST, opens NewDrawPwdAct and finishes the screen. It then saves the reply's "data"
 * fields, plus the account and password given at construction, into the "user" preferences and
 * sets isLogin in "logout". Any other code toasts the server message.
 */
package com.lorvavio.logon.regest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;

import org.json.JSONException;
import org.json.JSONObject;

class LogonSuccessListener implements Response.Listener<JSONObject> {

    final LogonActivity activity;
    /**
     * Credentials captured when the request was made. They are stored on success because the reply
     * does not return them.
     */
    private final String account;
    private final String password;

    LogonSuccessListener(LogonActivity activity, String account, String password) {
        this.activity =activity;
        this.account = account;

        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing "status" key throws to the outer catch, which only prints the error and
            // leaves the progress dialog open.
            String statusString = response.getString("status");
            Gson gson = new Gson();
            Status status = gson.fromJson(statusString, Status.class);
            // equals is called on the returned code, so Gson must have filled error_code.
            if (status.getError_code().equals("0")) {
                DialogUtils.closeProgressDialog();
                Intent intent_cart = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent_cart);
                Intent intent_myloan = new Intent(activity, NewDrawPwdAct.class);
                activity.startActivity(intent_myloan);
                // finish only schedules the activity's end, so the preference calls below can
                // still use it as a Context.
                activity.finish();

                try {
                    // All fields are read before any write. One missing key in "data" skips both
                    // commits, so no partial session is stored.
                    JSONObject data = response.getJSONObject("data");
                    String token = data.getString("token");
                    String userName = data.getString("user_name");
                    String id = data.getString("id");
                    String todayEarn = data.getString("today_earn");
                    String accountMoney = data.getString("account_money");
                    String rewardMoney = data.getString("reward_money");
                    String totalAsset = data.getString("total_asset");
                    String totalCapital = data.getString("total_capital");
                    String transactionEnable = data.getString("transaction_enable");
                    String totalRcvInterest=data.getString("total_rcv_interest");
                    String totalWaitInterest=data.getString("total_wait_interest");
                    String cupStatus = data.getString("cup_status");
                    SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences preferences = activity.getSharedPreferences("logout", Context.MODE_PRIVATE);
                    // The logout file's flag is committed before the user fields. Both commits
                    // block until written.
                    SharedPreferences.Editor editor1 = preferences.edit();
                    editor1.putString("isLogin", "1");
                    editor1.commit();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("reward_money", rewardMoney);
                    editor.putString("LOGIN", "1");
                    editor.putString("id", id);
                    editor.putString("today_earn", todayEarn);
                    editor.putString("account_money", accountMoney);
                    editor.putString("total_asset", totalAsset);
                    editor.putString("total_capital", totalCapital);
                    editor.putString("user_name", userName);
                    editor.putString("token", token);
                    editor.putString("transaction_enable", transactionEnable);
                    // These come from the constructor, not from the activity or the reply.
                    editor.putString("account", account);
                    editor.putString("password", password);
                    editor.putString("total_rcv_interest",totalRcvInterest);
                    editor.putString("total_wait_interest",totalWaitInterest);
                    editor.putString("cup_status", cupStatus);
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                DialogUtils.closeProgressDialog();
                Toast.makeText(activity, status.getError_message(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

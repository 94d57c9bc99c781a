/*
 * Handles the login reply sent from the forget-password screen. Code "0" closes the dialog,
 * finishes this screen and opens NewDrawPwdAct. It then parses the first data string and stores
 * the session: an isLogin flag in "logout", and the reply's user fields plus the constructor's
 * account and password in "user". Any other code toasts the server message. A network failure
 * toasts a "try again later" message.
 */
package com.lorvavio.logon.regest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.jiugong.ui.NewDrawPwdAct;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdLoginResultCallback implements ResultCallback<String> {

    final NewForgetPasswordActivity activity;
    /**
     * Account and password come from the caller, not the reply, and are only written to the "user"
     * preferences on success.
     */
    private final String account;
    private final String password;

    ForgetPwdLoginResultCallback(NewForgetPasswordActivity activity, String account, String password) {
        this.activity = activity ;
        this.account =account;
        this.password = password;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getResult(Status status,
                          List<String> dataList) {
        // equals is called on the returned code, so the code must not be null.
        if (status.getError_code().equals("0")) {
            DialogUtils.closeProgressDialog();
            Intent intent_myloan = new Intent(activity,
                    NewDrawPwdAct.class);
            // finish only schedules the end of the activity, so it can still start NewDrawPwdAct
            // and open preferences below.
            activity.finish();
            activity.startActivity(intent_myloan);

            try {
                // Only the first entry of dataList is read. It must be a JSON object holding a
                // "data" object with every key below. One missing key throws JSONException before
                // any preference write, so nothing is saved.
                JSONObject jsonObject = new JSONObject(dataList.get(0));
                JSONObject data = jsonObject.getJSONObject("data");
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
                SharedPreferences sp = activity.getSharedPreferences("user",
                        Context.MODE_PRIVATE);
                SharedPreferences preferences = activity.getSharedPreferences(
                        "logout", Context.MODE_PRIVATE);
                // Every field is read before anything is written, so a parse failure leaves both
                // preference files unchanged. commit writes synchronously before returning.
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
                // These two values come from the constructor, because the reply does not carry
                // them.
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
            Toast.makeText(activity, status.getError_message(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}

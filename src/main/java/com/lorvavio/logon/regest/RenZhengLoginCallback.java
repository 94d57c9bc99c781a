/*
 * Handles the server reply to NewRenZhengActivity's login request. If the network call fails, it
 * closes the progress dialog and shows a network toast. Error code "0" sends the user to
 * NewDrawPwdAct and then stores the reply's data fields in the "logout" and "user" preference
 * files. Any other code shows the server's message. Every path closes the progress dialog.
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

/*
 * ResultCallback for the login request of NewRenZhengActivity.
 * Parses JSON response and stores user data in SharedPreferences.
 */
class RenZhengLoginCallback implements ResultCallback<String> {

    /**
     * Provides the Context for the toasts, the intent and both preference files, and is finished
     * after a successful login.
     */
    final NewRenZhengActivity activity;
    private final String account;
    private final String password;

    /**
     * account and password are held only so they can be written next to the server's data once
     * login succeeds.
     */
    RenZhengLoginCallback(NewRenZhengActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onError(VolleyError error) {
        // Closing the dialog before the toast frees the screen so the user can try again.
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> result) {
        // error_code must not be null, since equals is called on it; "0" is the only success
        // value.
        String error_code = status.getError_code();
        if (error_code.equals("0")) {
            DialogUtils.closeProgressDialog();
            // The activity is left before the reply is parsed, so bad JSON still ends on
            // NewDrawPwdAct with no stored data.
            Intent intent = new Intent(activity, NewDrawPwdAct.class);
            activity.finish();
            activity.startActivity(intent);

            JSONObject element;
            try {
                // Only result.get(0) is read. An empty list raises an exception that the
                // JSONException handler does not catch.
                element = new JSONObject(result.get(0));
                // All getString calls run before any write, so a missing key aborts the block with
                // both files untouched.
                JSONObject json = element.getJSONObject("data");

                String token = json.getString("token");

                String user_name = json.getString("user_name");
                String id = json.getString("id");
                String today_earn = json.getString("today_earn");
                String account_money = json.getString("account_money");
                String reward_money = json.getString("reward_money");
                String total_asset = json.getString("total_asset");
                String total_capital = json.getString("total_capital");
                String transaction_enable = json.getString("transaction_enable");
                String total_rcv_interest = json.getString("total_rcv_interest");
                String total_wait_interest = json.getString("total_wait_interest");
                String cup_status = json.getString("cup_status");

                // "logout" holds only isLogin, while "user" holds the profile, balances, token,
                // account and password.
                SharedPreferences menuSharedPreferences = activity.getSharedPreferences("user", android.content.Context.MODE_PRIVATE);
                SharedPreferences preferences = activity.getSharedPreferences("logout", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences.edit();
                // isLogin is written and committed in a separate edit, before the user data.
                editor1.putString("isLogin", "1");
                editor1.commit();

                SharedPreferences.Editor editor = menuSharedPreferences.edit();

                editor.putString("reward_money", reward_money);
                // Flags are kept as the string "1", so readers must compare strings rather than
                // booleans.
                editor.putString("LOGIN", "1");

                editor.putString("id", id);

                editor.putString("today_earn", today_earn);
                editor.putString("account_money", account_money);
                editor.putString("total_asset", total_asset);
                editor.putString("total_capital", total_capital);
                editor.putString("user_name", user_name);
                editor.putString("token", token);
                editor.putString("transaction_enable", transaction_enable);
                // These two values come from the constructor, not from the JSON reply.
                editor.putString("account", account);
                editor.putString("password", password);
                editor.putString("total_rcv_interest", total_rcv_interest);
                editor.putString("total_wait_interest", total_wait_interest);
                editor.putString("cup_status", cup_status);
                // commit blocks until the write finishes; its returned success flag is not used.
                editor.commit();
            } catch (JSONException e) {
                // A parse failure is only printed, since navigation has already happened and
                // nothing was written.
                e.printStackTrace();
            }

        } else {
            // Any non-zero code keeps the user on this screen and shows the server's error_message
            // in a long toast.
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, status.getError_message(), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Turns the server's status code for a phone number into the next step on
 * NewLoginAndRegestActivity. Codes 9300, 9303 and 9301 replace the screen with the register, login
 * or NewRenZhengActivity screen and pass the number as the "phonenum" extra. Codes 9302, 9304 and
 * 9305 ask whether to switch to username logon, and their dialog listeners hold this callback to
 * reach the activity. Any other code shows the server's error message.
 */
package com.lorvavio.logon.regest;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class LoginCheckCallback implements ResultCallback<String> {
    final NewLoginAndRegestActivity activity;
    private final String phonenum;

    /**
     * The number is kept so it can be forwarded in the "phonenum" extra.
     */
    LoginCheckCallback(NewLoginAndRegestActivity newLoginAndRegestActivity, String str) {
        this.activity = newLoginAndRegestActivity;
        this.phonenum = str;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(this.activity.getApplicationContext(), "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        // The dialog is closed before branching, so every code leaves it closed.
        DialogUtils.closeProgressDialog();
        Intent intent;
        if (status.getError_code().equals("9300")) {
            intent = new Intent(this.activity, NewRegestActivity.class);
            intent.putExtra("phonenum", this.phonenum);
            // Finishing first keeps this screen out of the back stack, and the new activity still
            // starts because finish does not stop the current method.
            this.activity.finish();
            this.activity.startActivity(intent);
        } else if (status.getError_code().equals("9303")) {
            intent = new Intent(this.activity, NewLoginActivity.class);
            intent.putExtra("phonenum", this.phonenum);
            this.activity.finish();
            this.activity.startActivity(intent);
        } else if (status.getError_code().equals("9301")) {
            intent = new Intent(this.activity, NewRenZhengActivity.class);
            intent.putExtra("phonenum", this.phonenum);
            this.activity.finish();
            this.activity.startActivity(intent);
        } else if (status.getError_code().equals("9302")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("手机号重复并未认证，现在切换到用户名登入吗？").setTitle("提示");
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.setPositiveButton("确定", new RedirectToLogonDialogListener(this));
            builder.create().show();
        } else if (status.getError_code().equals("9304")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setMessage("手机号不唯一且认证，现在切换到用户名登入吗？").setTitle("提示");
            builder2.setNegativeButton("取消", new DismissDialogListener(this));
            builder2.setPositiveButton("确定", new RedirectToLogonNotUniqueListener(this));
            builder2.create().show();
        } else if (status.getError_code().equals("9305")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setMessage("手机号不唯一，现在切换到用户名登入吗？").setTitle("提示");
            builder2.setNegativeButton("取消", new DismissUniqueDialogListener(this));
            // Of the three dialogs, only the 9305 choice forwards the phone number to
            // LogonActivity.
            builder2.setPositiveButton("确定", new RedirectToLogonWithPhoneListener(this, this.phonenum));
            builder2.create().show();
        } else {
            // The server's own message is shown in a long toast for any unlisted code.
            Toast.makeText(this.activity, status.getError_message(), Toast.LENGTH_LONG).show();
        }
    }
}

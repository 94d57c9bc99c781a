/*
 * Maps the server's status code for a phone number onto the next step from NewPhoneNumActivity,
 * using the same codes as the login check. Codes 9300, 9303 and 9301 finish this screen and open
 * the register, login or NewRenZhengActivity screen with the number in "phonenum". Codes 9302,
 * 9304 and 9305 ask in a dialog whether to switch to username logon.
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

class PhoneNumCheckCallback implements ResultCallback<String> {
    final NewPhoneNumActivity activity;
    private final String phonenum;

    /**
     * The number is stored so it can be forwarded with the intents and to the 9305 listener.
     */
    PhoneNumCheckCallback(NewPhoneNumActivity newPhoneNumActivity, String str) {
        this.activity = newPhoneNumActivity;
        this.phonenum = str;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(this.activity.getApplicationContext(), "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        // Closing the progress dialog first means it is closed whatever the code is.
        DialogUtils.closeProgressDialog();
        Intent intent;
        // A code outside 9300 to 9305 only closes the dialog, and no message is shown, unlike in
        // LoginCheckCallback.
        if (status.getError_code().equals("9300")) {
            intent = new Intent(this.activity, NewRegestActivity.class);
            intent.putExtra("phonenum", this.phonenum);
            // The screen is finished before the next one starts, so the back button does not
            // return to the number entry.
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
            builder.setNegativeButton("取消", new LogonDialogDismissListener(this));
            builder.setPositiveButton("确定", new LogonDialogRestartListener(this));
            builder.create().show();
        } else if (status.getError_code().equals("9304")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setMessage("手机号不唯一且认证，现在切换到用户名登入吗？").setTitle("提示");
            builder2.setNegativeButton("取消", new LogonDialogDismissListener(this));
            builder2.setPositiveButton("确定", new ToLogonClickListener(this));
            builder2.create().show();
        } else if (status.getError_code().equals("9305")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setMessage("手机号不唯一，现在切换到用户名登入吗？").setTitle("提示");
            builder2.setNegativeButton("取消", new DismissClickListener(this));
            // Of the dialog buttons, only this one receives the phone number.
            builder2.setPositiveButton("确定", new ToLogonWithPhoneClickListener(this, this.phonenum));
            builder2.create().show();
        }
    }
}

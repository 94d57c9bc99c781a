/*
 * Confirm-button handler of the settings password dialog. It reads the trimmed password and
 * refuses an empty one with a toast. Otherwise it shows a progress dialog, saves the stored user
 * name, encrypts the password with an RSA public key and posts the account and ciphertext to the
 * login endpoint. PasswordCheckCallback handles the reply and closes the progress dialog.
 */
package com.lorvavio.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.lorvavio.base.util.Dialog_Input;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.rsa2.RsaSigner;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

class PasswordSubmitListener implements View.OnClickListener {
    final NewSettingActivity activity;
    private final EditText editText;
    private final Dialog_Input dialog;

    PasswordSubmitListener(NewSettingActivity activity, EditText editText, Dialog_Input dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //访问网络API
        String url = UrlUtils.buildUrl(ApiConstants.NEWNAME_LOGON_URL);
        String password = editText.getText().toString().trim();

        SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Replaces the account taken from the intent with the user name saved at login; it is
        // empty if none is stored.
        activity.account = sp.getString("user_name", "");

        //判断密码是否为空
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "请输入登录密码！", Toast.LENGTH_SHORT).show();

        } else {
            //显示进度提示框
            DialogUtils.showProgressDialog(activity, "正在提交信息...");
            //保存用户名
            SharedPreferences sp1 = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            // The name is copied into the "login" preferences as "userName" before the request, so
            // it is saved even if the check fails.
            SharedPreferences.Editor ed = sp1.edit();
            ed.putString("userName", activity.account);
            ed.commit();

            //校验登录密码
            Map<String, String> params = new HashMap<String, String>();

            String enPassword = null;
            //用公钥加密密码
            try {
                // If encryption throws, the exception is only printed and enPassword is still null
                // when put into the parameters.
                enPassword = RsaSigner.getSignByPublicKey(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("account", activity.account);
            params.put("password", enPassword);

            LogonEngine login = new LogonEngine(activity);
            login.setPostResult(new PasswordCheckCallback(this, dialog, editText));
            login.getData(Request.Method.POST, url, params);
        }
    }
}

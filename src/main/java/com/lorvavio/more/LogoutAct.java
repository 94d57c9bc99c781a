/*
 * Confirms and performs logout; Cancel just closes the screen. OK sends a local LOGOUT broadcast,
 * posts the logout request with the stored token, wipes the stored user data, broadcasts to the
 * user centre and menu, and closes. The request must be built before the wipe, because clearing
 * the "user" preferences removes the token it reads.
 */
package com.lorvavio.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.utils.UrlUtils;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

//注销
public class LogoutAct extends BaseActivity2 {
    Button butLogoutCancel; //取消
    Button butLogoutOK;     //确定

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_act);
        this.initView();
        this.setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butLogoutCancel:
                this.finish();
                break;
            case R.id.butLogoutOK:
                Intent intent = new Intent("android.intent.action.LOGOUT");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // 先发送退出请求，此时token尚未被清除
                toLogout();
                clearUserInfoAndLogOut();
                break;
        }
    }

    /**
     * 清除用户信息
     */
    private void clearUserInfoAndLogOut() {
        //保存已经注销的标志
        SharedPreferences sp = getSharedPreferences("logout", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // The flag is stored as the string "0", not a boolean, so readers must use getString.
        ed.putString("isLogin", "0");
        ed.commit();

        //清除用户信息
        SharedPreferences sp2 = getSharedPreferences("user", MODE_PRIVATE);
        sp2.getString("user_name","");
        SharedPreferences.Editor ed2 = sp2.edit();
        // commit writes synchronously, so the data is cleared on disk before the broadcasts below
        // reach other screens.
        ed2.clear();
        ed2.commit();
        // The app's default preferences are wiped as well, so any setting kept there is lost on
        // logout.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LogoutAct.this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        // 广播通知用户中心和菜单
        Intent intent = new Intent();
        intent.setAction("com.torsarex.aiqianbang.usercenter");
        // These are global broadcasts, unlike the LocalBroadcastManager one sent in onClick; only
        // receivers registered for these action strings react.
        sendBroadcast(intent);

        Intent intent1 = new Intent();
        intent1.setAction("CLOSESELLIDMENU");
        sendBroadcast(intent1);

        // 关闭当前页面
        finish();

    }

    @Override
    public void initView() {
        butLogoutCancel = (Button) findViewById(R.id.butLogoutCancel);
        butLogoutOK = (Button) findViewById(R.id.butLogoutOK);
    }

    @Override
    public void setListener() {
        butLogoutOK.setOnClickListener(this);
        butLogoutCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * 退出请求
     */
    private void toLogout() {
        // 访问网络API
        String httpUrl = UrlUtils.buildUrl(ApiConstants.LOGOUT);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // A non-empty token is appended with "&" as an extra query parameter, for example
        // "&token=abc"; an empty token leaves the built URL unchanged.
        String token = sp.getString("token", "");
        String url;
        if (!"".equals(token)) {
            url = httpUrl + "&token=" + token;
        } else {
            url = httpUrl;
        }
        // The POST body is empty; the token travels only in the URL.
        Map<String ,String> params = new HashMap<String, String>();
        LogonEngine login = new LogonEngine(this);
        // LogoutResultCallback ignores both outcomes, so local logout goes ahead whether or not
        // the request succeeds.
        login.setPostResult(new LogoutResultCallback(this));
        login.getData(Request.Method.POST, url, params);
    }
}

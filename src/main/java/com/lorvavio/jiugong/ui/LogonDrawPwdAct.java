/*
 * Lock screen that asks a returning user to draw the saved gesture pattern. onCreate builds
 * lockPatternView and lockPatternUtils, then initView, setListener and initData run in that order.
 * setListener wires three listeners that reach back into this activity's package-visible fields.
 * LogonPatternListener checks each draw and counts down remainingAttempts, calling hint when none
 * are left. LogonLogoutClickListener calls clearUserInfoAndLogOut, and LogonLoginClickListener
 * goes to the login screen.
 */
package com.lorvavio.jiugong.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.torsarex.aiqianbang.R;

public class LogonDrawPwdAct extends BaseActivity2 {

    LockPatternView lockPatternView;

    TextView text_drawPwd;

    private TextView text_drawred;

    private TextView text_newuser;

    LockPatternUtils lockPatternUtils;

    private ImageView wj_unlogin;

    ImageView img_setpassword;

    String whereFrom;

    private ImageView wj_login;

    /**
     * Wrong draws allowed before hint appears. LogonPatternListener decrements this value, and
     * nothing here resets it while the activity lives.
     */
    int remainingAttempts = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiugong_drawpwd_act);
        // These two are created before setListener, which hands the activity to
        // LogonPatternListener, and that listener uses both on every draw.
        lockPatternView = (LockPatternView) findViewById(R.id.jiugongView);
        lockPatternUtils = new LockPatternUtils(this);
        initView();
        setListener();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        text_drawPwd = (TextView) findViewById(R.id.text_drawPwd);
        text_drawred = (TextView) findViewById(R.id.text_drawred);
        text_newuser = (TextView) findViewById(R.id.text_newuser);
        wj_unlogin = (ImageView) findViewById(R.id.wj_unlogin);
        img_setpassword = (ImageView) findViewById(R.id.img_setpassword);
        wj_login = (ImageView) findViewById(R.id.wj_login);

        img_setpassword.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        String userName = sharedPreferences.getString("user_name","");
        // With a saved user name, the logged-in image replaces the logged-out one and the title
        // greets the user by name. With no saved name, the layout's default views stay.
        if (!TextUtils.isEmpty(userName)){
            wj_unlogin.setVisibility(View.GONE);
            wj_login.setVisibility(View.VISIBLE);
            text_drawPwd.setText("欢迎回来,"+userName);
        }
    }

    @Override
    public void setListener() {
        lockPatternView.setOnPatternListener(new LogonPatternListener(this));
        text_drawred.setOnClickListener(new LogonLogoutClickListener(this));
        text_newuser.setOnClickListener(new LogonLoginClickListener(this));
    }

    /** 清空用户信息并退出登录 */
    final void clearUserInfoAndLogOut() {
        // The name is read before the "user" file is cleared below, so it can still reach the
        // login screen as the "userName" extra.
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("user_name", "");
        Intent intent4 = new Intent();
        intent4.setAction("com.torsarex.aiqianbang.usercenter");
        sendBroadcast(intent4);
        Intent intent2 = new Intent();
        intent2.setAction("CLOSESELLIDMENU");
        sendBroadcast(intent2);
        Intent intent = new Intent(LogonDrawPwdAct.this, NewLoginAndRegestActivity.class);

        intent.putExtra("whereFrom", "LogoutAty");
        intent.putExtra("logon", "logon");
        intent.putExtra("userName", userName);

        Editor edit = sharedPreferences.edit();
        // This removes every key in the "user" preferences, not only the name.
        edit.clear();
        edit.commit();

        // The logged-out flag, as more/LogoutAct saves it.
        Editor logoutEdit = getSharedPreferences("logout", Context.MODE_PRIVATE).edit();
        logoutEdit.putString("isLogin", "0");
        logoutEdit.commit();

        // The app's default preferences are wiped too; NewDrawPwdAct clears the same file when the
        // back key is pressed.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        Editor editor = sp.edit();

        editor.clear();

        editor.commit();

        finish();

        startActivity(intent);
    }

    @Override
    public void initData() {
        // whereFrom is null when the launching intent has no "sign" extra.
        whereFrom = this.getIntent().getStringExtra("sign");
    }

    /**
     * Modal prompt shown once the attempts run out. Its only button goes to RelogonDialogListener,
     * which opens the login screen and finishes this activity.
     */
    final void hint() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您已连续绘制错误5次密码，请重新登录！")
                .setPositiveButton("确定", new RelogonDialogListener(this)).show();
    }

}

/*
 * Collects a phone number on a combined register/login screen and asks the server to check it.
 * onCreate calls initData, initView and setListener in that order, because the listeners need the
 * looked-up views. Tapping the login button clears the lock pattern and runs toLogon, which saves
 * the trimmed number in the "loginnum" preferences, shows a progress dialog and posts the number
 * through LogonEngine. LoginCheckCallback handles the reply and is given the number. The activity
 * finishes itself in onStop, so it never stays in the back stack after another screen covers it.
 */
package com.lorvavio.logon.regest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavio.utils.UrlUtils;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

public class NewLoginAndRegestActivity extends BaseActivity2 {
    private TextView backtext;
    private ImageView title_back;
    private TextView title_ActivityName;
    LinearLayout input;
    ImageButton but_delectword_id;
    private EditText edi_logon_inputid;
    Button logon_button;
    private ImageView cancel_logon;
    private Button forgetPwd_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_logon_regest);
        initData();
        initView();
        setListener();
    }

    @Override
    protected void onStop() {
        // Calling finish in onStop removes this screen once it is no longer visible. Returning to
        // it therefore creates a fresh instance with an empty field.
        finish();
        super.onStop();
    }

    @Override
    public void initView() {
        input = (LinearLayout) findViewById(R.id.input);
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("注册/登录");
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView) findViewById(R.id.backtext);

        forgetPwd_button = (Button) findViewById(R.id.forgetPwd_button);

        edi_logon_inputid = (EditText) findViewById(R.id.edi_logon_inputid);
        // Focus starts on the phone field so typing goes straight into it.
        edi_logon_inputid.requestFocus();

        but_delectword_id = (ImageButton) findViewById(R.id.but_delectword_id);

        logon_button = (Button) findViewById(R.id.logon_button);

        // LoginInputWatcher receives this activity and sees every edit of the phone field.
        edi_logon_inputid.addTextChangedListener(new LoginInputWatcher(this));
    }



    @Override
    public void setListener() {
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
        but_delectword_id.setOnClickListener(this);
        logon_button.setOnClickListener(this);
        forgetPwd_button.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            case R.id.but_delectword_id:
                edi_logon_inputid.setText("");
                break;
            case R.id.logon_button:
                new LockPatternUtils(NewLoginAndRegestActivity.this).clearLock();
                toLogon();
                break;
            case R.id.forgetPwd_button:
                // Opens LogonActivity and finishes this one. No number is passed in the Intent.
                Intent intent = new Intent(this, LogonActivity.class);
                finish();
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 调用验证用户接口
     */
    final void toLogon() {
        // The check address comes from ApiConstants.NewLOGON_URL, passed through
        // UrlUtils.buildUrl.
        String logonUrl = UrlUtils.buildUrl(ApiConstants.NewLOGON_URL);
        final String mobileNum = edi_logon_inputid.getText().toString().trim();
        // An empty or whitespace-only entry shows a toast, and nothing is saved or sent.
        if (TextUtils.isEmpty(mobileNum)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            // 保存用户名
            SharedPreferences sharedPre = getSharedPreferences(
                    "loginnum", Context.MODE_PRIVATE);
            // commit writes synchronously, so the number is stored under "phone" before the
            // request starts, even if the check later fails.
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putString("phone", mobileNum);
            editor.commit();
            DialogUtils.showProgressDialog(this, "正在验证手机信息...");
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", mobileNum);
            LogonEngine mengine = new LogonEngine(this);
            // The callback gets the activity and the checked number, because the reply is handled
            // outside this class.
            mengine.setPostResult(new LoginCheckCallback(NewLoginAndRegestActivity.this, mobileNum));
            // Type 1 is passed with the built URL and a map holding only the "phone" key.
            mengine.getData(1, logonUrl, params);
        }

    }
}

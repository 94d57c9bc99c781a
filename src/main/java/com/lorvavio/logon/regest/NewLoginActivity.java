/*
 * Login screen for an account whose phone number arrives as the "phonenum" intent extra. onCreate
 * inflates the layout, binds the views and routes every click through onClick, which dispatches to
 * the login, forgotten-password, clear-field, back and sign flows. Login reads the password field,
 * saves the account in the "login" preferences, signs the password with RsaSigner and posts the
 * account and signature as JSON through a new Volley queue. Replies go to listener objects built
 * with this activity, so the screen itself holds only the account and the last built sign URL.
 */
package com.lorvavio.logon.regest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvavio.utils.UrlUtils;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.crypto.HexUtils;
import com.lorvavio.crypto.RsaUtils;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.logon.engineimp.GetCodeEngine;
import com.lorvavio.rsa2.RsaSigner;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity2 {
    private TextView backtext;
    private ImageView title_back;
    private TextView title_ActivityName;
    LinearLayout input;
    ImageButton but_delectword_id;
    // 登录
    String account;
    /**
     * Despite its name, initView binds this to the edi_logon_inputPwd view, so it holds the
     * password that toLogon2 reads and the delete button clears.
     */
    EditText edi_logon_inputid;
    Button logon_button, but_forgetpassword;
    private ImageView cancel_logon;
    private Button sign_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_logon);
        // Null if the starting intent lacks the extra; toLogon2 later saves it to preferences and
        // puts it in the account parameter.
        this.account = getIntent().getStringExtra("phonenum");
        // initView must run before setListener, because setListener calls methods on the buttons
        // that initView looks up.
        initData();
        initView();
        setListener();
    }

    @Override
    public void initView() {
        input = (LinearLayout) findViewById(R.id.input);

        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("登录");
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView) findViewById(R.id.backtext);

        logon_button = (Button) findViewById(R.id.logon_button);
        sign_button = (Button) findViewById(R.id.sign_button);
        but_forgetpassword = (Button) findViewById(R.id.but_forgetpassword);
        but_delectword_id = (ImageButton) findViewById(R.id.but_delectword_id);

        edi_logon_inputid = (EditText) findViewById(R.id.edi_logon_inputPwd);
        // medi_logon_inputid is set by a field initializer, so it already exists when initView
        // attaches it here.
        edi_logon_inputid.addTextChangedListener(medi_logon_inputid);
    }

    /**
     * Set only by getSomeThing, which then uses it to build its request.
     */
    private String url;
    private String byte2HexStr;

    @Override
    public void setListener() {
        logon_button.setOnClickListener(this);
        but_delectword_id.setOnClickListener(this);
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
        but_forgetpassword.setOnClickListener(this);
        sign_button.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logon_button:
                // clearLock runs before toLogon2, so it happens even when the password is empty
                // and no request is sent.
                new LockPatternUtils(NewLoginActivity.this).clearLock();
                toLogon2();
                break;
            case R.id.but_forgetpassword:
                // getCode only queues the code request and returns; this activity is then finished
                // and the reset screen started with the same account, so the reply reaches a
                // callback bound to a finishing activity.
                getCode();
                Intent intent = new Intent(this, NewForgetPasswordActivity.class);
                intent.putExtra("phonenum", account);
                finish();
                startActivity(intent);
                break;
            case R.id.but_delectword_id:
                edi_logon_inputid.setText("");
                break;
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            case R.id.sign_button:
                getSomeThing();
            default:
                break;
        }
    }

    private void getSomeThing() {
        String str = "cardNo=6200000000000000000&cerType=01&cerNo=110101199001010000&cerName=张三&cardMobile=13800000000";
        // The query string is encoded with the platform default charset, then encrypted with the
        // embedded public key and hex encoded into the reqdata parameter.
        byte[] data = str.getBytes();
        try {
            byte[] encodedData = RsaUtils.encryptByPublicKey(data,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKflW6JUQBd0NpcFO8mApjnfXVDlqTBb6J/WkhToBHQv/lK5sxpKbcRcVMKC4tnH6tzUYwUL9LPkQPurxIzlVEVb4LaFbci6Vak54LFwZUkLS0fbM5YlvPdisCIpTG3Am4o5ZI/EgbZ9w2pxN6mnqM72zQYuyoj7oIerxoLX4J5wIDAQAB");
            url = "http://onlineuat.cupdata.com/dBank/public/getRNCPAuthSign.do?reqdata="
                    + HexUtils.byte2HexStr(encodedData);
        } catch (Exception e1) {
            // If encryption throws, url keeps its previous value, null on the first call, and the
            // request below is still built with it.
            e1.printStackTrace();
        }
        // An empty JSON body, since the data travels in the URL.
        JSONObject jsonObject = new JSONObject();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        AuthSignRequest request = new AuthSignRequest(this, 0, url, jsonObject, new ValbeDorAuthListener
                (this), new LoginEmptyErrorListener(NewLoginActivity.this));
        requestQueue.add(request);
        requestQueue.start();
    }

    private void getCode() {
        // Reads the extra again instead of using account, though both come from the same intent
        // extra.
        final String phonenum = getIntent().getStringExtra("phonenum");
        DialogUtils.showProgressDialog(this, "正在发送验证码\r\n请稍后...");
        // The button stays unclickable afterwards, which stops repeat taps while the code is
        // requested.
        but_forgetpassword.setClickable(false);
        GetCodeEngine codeengine = new GetCodeEngine(NewLoginActivity.this);
        codeengine.setPostResult(new LoginResultCallback(NewLoginActivity.this));
        Map<String, String> codeparams = new HashMap<String, String>();
        codeparams.put("phone", phonenum);
        codeengine.getData(1, ApiConstants.NEWGET_CODE, codeparams);
    }

    /**
     * 调用登录接口
     */
    private void toLogon2() {
        String logonUrl = UrlUtils.buildUrl(ApiConstants.NEWLOGON_URL);
        final String password = edi_logon_inputid.getText().toString().trim();

        // Because of trim, a password of only spaces counts as empty and shows the toast instead
        // of sending a request.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入登录密码！", Toast.LENGTH_SHORT).show();
        } else {
            DialogUtils.showProgressDialog(this, "正在登录...");
            // 获取sharedpreferences对象
            SharedPreferences sharedPre = getSharedPreferences(
                    "login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPre.edit();
            editor.putString("userName", this.account);
            // commit writes synchronously, so the account is stored before the login request is
            // queued.
            editor.commit();

            Map<String, String> params = new HashMap<String, String>();
            String signPassWord = null;
            try {
                // If signing throws, signPassWord stays null and is still put into the parameters
                // and handed to LoginSuccessListener.
                signPassWord = RsaSigner.getSignByPublicKey(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("account", this.account);
            params.put("password", signPassWord);

            JSONObject postJson = new JSONObject(params);
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Each listener gets this activity; LoginSuccessListener also receives the signed
            // password.
            LoginPostRequest request = new LoginPostRequest(this, 1,
                    logonUrl, postJson, new LoginSuccessListener(this,
                    signPassWord),
                    new LoginErrorListener(this));
            requestQueue.add(request);
            requestQueue.start();
        }


    }

    /**
     * TextWatcher
     */
    TextWatcher medi_logon_inputid = new LoginIdTextWatcher(NewLoginActivity.this);
}

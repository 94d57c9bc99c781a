/*
 * Login screen that sends the typed account and an RSA-encrypted password to the login endpoint as
 * a JSON POST through Volley. LogonSuccessListener and LogonErrorListener handle the reply. The
 * account field is filled from the "userName" entry in the "login" preferences, or from the
 * intent's "userName" when "whereFrom" is "LogoutAty". The other buttons clear the fields, go
 * back, or open the register or forgot-password screen. A "FINSHLOGON" broadcast closes the
 * screen; its receiver is registered in onCreate and removed in onDestroy.
 */
package com.lorvavio.logon.regest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvavio.utils.UrlUtils;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.rsa2.RsaSigner;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class LogonActivity extends BaseActivity2 {
	Button logon_button, sign_button, forgetPwd_button;
	EditText edi_logon_inputid, edi_logon_inputPwd;
	ImageButton but_delectword_pwd, but_delectword_id;
	String user_name = "";
	private String account;
	/**
	 * The watchers are built with this activity when the field is set, before any view exists;
	 * initView attaches them to the two fields.
	 */
	TextWatcher mTextWatcherId = new LogonIdWatcher(this);
	TextWatcher mTextWatcherPwd = new LogonPwdWatcher(this);

	/**
	 * Kept in a field so that onDestroy unregisters the same receiver instance that onCreate
	 * registered.
	 */
	private FinishLogonReceiver myBroadCast;

	private TextView title_ActivityName;
	private TextView backtext;
	private ImageView title_back;
	/**
	 * initData first sets this from the "whereFrom" extra, then onCreate and onResume replace it
	 * with the "logon" extra, which is what the back buttons test.
	 */
	String whereFrom;

	class FinishLogonReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("FINSHLOGON".equals(intent.getAction())){
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_logon_ui_activity);
		// Phone passed in as "phonenum"; the forgot-password button forwards it unchanged.
		account=getIntent().getStringExtra("phonenum");
		initData();
		if("HomePagerActivity".equals(whereFrom)){
		}
		// initView must run before setListener and before any setText below, since it binds the
		// views; it also fills the account field from the saved preferences.
		initView();
		setListener();
		Intent intent=getIntent();
		String from=intent.getStringExtra("whereFrom");
		whereFrom=intent.getStringExtra("logon");
		user_name=intent.getStringExtra("userName");
		// Coming from "LogoutAty", the intent's user name overwrites the saved one even when it is
		// empty, and putString with null removes the key. The field is only set when the name is
		// non-empty.
		if("LogoutAty".equals(from)){
			SharedPreferences share = getSharedPreferences("login",Activity.MODE_PRIVATE);
			Editor editor=share.edit();
			editor.putString("userName", user_name);
			editor.commit();
			if(!TextUtils.isEmpty(user_name)){
				edi_logon_inputid.setText(user_name);
			}
		}else{
			// This repeats the prefill that initView has just done from the same preference.
			SharedPreferences sp = getSharedPreferences("login",
					Activity.MODE_PRIVATE);
			String mNumber = sp.getString("userName", "");
			if (!TextUtils.isEmpty(mNumber)) {
				edi_logon_inputid.setText(mNumber);
			}
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("FINSHLOGON");
		myBroadCast = new FinishLogonReceiver();
		registerReceiver(myBroadCast, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadCast);
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so on first launch this block repeats the same
		// write. On later resumes it puts the intent's user name back over whatever was typed.
		Intent intent=getIntent();
		String from=intent.getStringExtra("whereFrom");
		whereFrom=intent.getStringExtra("logon");
		user_name=intent.getStringExtra("userName");
		if("LogoutAty".equals(from)){
			SharedPreferences share = getSharedPreferences("login",Activity.MODE_PRIVATE);
			Editor editor=share.edit();
			editor.putString("userName", user_name);
			editor.commit();
			if(!TextUtils.isEmpty(user_name)){
				edi_logon_inputid.setText(user_name);
			}
		}
		super.onResume();
	}
	/**
	 * System.exit ends the whole process, not only this screen.
	 */
	public static void closeSelf() {
		System.exit(0);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.logon_button:
				// The saved lock pattern is cleared on every login tap, even when the password is
				// empty and no request is sent.
				LockPatternUtils m_lockPatternUtils = new LockPatternUtils(LogonActivity.this);
				m_lockPatternUtils.clearLock();
				toLogon();
				break;
			case R.id.but_delectword_pwd:
				edi_logon_inputPwd.setText("");
				break;
			// Clearing the account also clears the password.
			case R.id.but_delectword_id:
				edi_logon_inputPwd.setText("");
				edi_logon_inputid.setText("");
				break;

			case R.id.title_back:
			case R.id.backtext:
				// TabsActivity is only opened when whereFrom equals "logon"; in every other case
				// the back buttons just finish.
				if("logon".equals(whereFrom)){
					Intent i = new Intent(LogonActivity.this, TabsActivity.class);
					this.startActivity(i);
				}
				this.finish();
				break;
			case R.id.sign_button:
				finish();
				startActivity(new Intent(this, NewLoginAndRegestActivity.class));
				break;
			case R.id.forgetPwd_button:
				// The reset goes to the phone that the caller passed as "phonenum".
				Intent intent = new Intent(this, NewForgetPasswordActivity.class);
				intent.putExtra("phonenum", account);
				finish();
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	public void initView() {
		logon_button = (Button) findViewById(R.id.logon_button);
		edi_logon_inputid = (EditText) findViewById(R.id.edi_logon_inputid);
		edi_logon_inputPwd = (EditText) findViewById(R.id.edi_logon_inputPwd);
		sign_button = (Button) findViewById(R.id.sign_button);
		forgetPwd_button = (Button) findViewById(R.id.forgetPwd_button);
		but_delectword_pwd = (ImageButton) findViewById(R.id.but_delectword_pwd);
		but_delectword_id = (ImageButton) findViewById(R.id.but_delectword_id);
		edi_logon_inputid.addTextChangedListener(mTextWatcherId);
		edi_logon_inputPwd.addTextChangedListener(mTextWatcherPwd);
		title_ActivityName=(TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("登录");
		title_back=(ImageView)findViewById(R.id.title_back);
		backtext=(TextView)findViewById(R.id.backtext);
		SharedPreferences sp = getSharedPreferences("login",
				Activity.MODE_PRIVATE);
		String mNumber = sp.getString("userName", "");
		if (!TextUtils.isEmpty(mNumber)) {
			edi_logon_inputid.setText(mNumber);
		}

	}

	@Override
	public void setListener() {
		logon_button.setOnClickListener(this);
		sign_button.setOnClickListener(this);
		forgetPwd_button.setOnClickListener(this);
		but_delectword_pwd.setOnClickListener(this);
		but_delectword_id.setOnClickListener(this);
		backtext.setOnClickListener(this);
		title_back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		whereFrom = intent.getStringExtra("whereFrom");
	}
	private void toLogon() {
		String shientUrl= UrlUtils.buildUrl(ApiConstants.NEWNAME_LOGON_URL);
		String username = edi_logon_inputid.getText().toString().trim();
		String pwd = edi_logon_inputPwd.getText().toString().trim();
		// Only the password is checked; an empty account is still sent.
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "请输入登录密码！", Toast.LENGTH_SHORT).show();
		} else {
			DialogUtils.showProgressDialog(this, "正在登录...");
			// The account is saved before the request goes out, so it stays saved even when the
			// login fails.
			SharedPreferences share = getSharedPreferences("login",Activity.MODE_PRIVATE);
			Editor editor=share.edit();
			editor.putString("userName", username);
			editor.commit();
			Map<String, String> params = new HashMap<String, String>();
			String pwdsign = null;
			// If signing throws, the trace is printed and pwdsign stays null, yet the request is
			// still built with it.
			try {
				pwdsign = RsaSigner.getSignByPublicKey(pwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put("account", username);
			params.put("password", pwdsign);
			JSONObject json = new JSONObject(params);
			// Each login tap creates a new queue; start() follows add() so the request is
			// dispatched.
			RequestQueue queue= Volley.newRequestQueue(LogonActivity.this);
			// Method 1 is Volley's POST. The success listener also receives the encrypted password, which it stores.
			LogonRequest request=new LogonRequest(LogonActivity.this, 1,shientUrl,json,new LogonSuccessListener(this, username, pwdsign),new LogonErrorListener(this));
			queue.add(request);
			queue.start();
		}
	}
}

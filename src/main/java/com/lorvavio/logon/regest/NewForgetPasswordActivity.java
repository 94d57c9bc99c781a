/*
 * Password-reset screen for the phone passed in as "phonenum". The user first asks for a
 * verification code by SMS or by voice call. Each request sets count to 60, starts a one-second
 * Timer task and makes both request buttons unclickable. The user then types the code and a new
 * password. toLogon sends the phone, the code and the RSA-encrypted password through LogonEngine,
 * and ForgetPwdLoginResultCallback handles the result. A "FINSHFIND" broadcast closes the screen.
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
import android.os.Handler;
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

import com.lorvavio.utils.UrlUtils;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.logon.engineimp.GetCodeEngine;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.rsa2.RsaSigner;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat")
public class NewForgetPasswordActivity extends BaseActivity2 {
	/**
	 * Here logon_button submits the reset and forgetPwd_button asks for the voice-call code.
	 */
	Button logon_button,  forgetPwd_button ;
	/**
	 * edi_logon_inputid takes the verification code; toLogon sends its text as "code".
	 */
	EditText edi_logon_inputid,edi_logon_inputPwd;
	ImageButton  but_delectword_pwd,but_delectword_id;
	String user_name="";
	LinearLayout input1,input2;
	Button but_retry;
	Handler handler = new Handler();
	/**
	 * Both are replaced on every code request; the countdown tasks are built with this activity.
	 */
	TimerTask timerTask;
	private Timer timer;
	TextWatcher mTextWatcherId = new ForgetIdTextWatcher(this);
	TextWatcher mTextWatcherPwd = new ForgetPwdTextWatcher(this);

	private TextView phone_num;
	private String phonenum;

	private FinishFindReceiver myBroadCast;

	class FinishFindReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("FINSHFIND".equals(intent.getAction())){
				finish();
			}
		}
	}
	private TextView title_ActivityName;
	private TextView backtext;
	private ImageView title_back;
	ImageView cancel_logon;
	/**
	 * Seconds value reset to 60 just before each countdown task is scheduled.
	 */
	int count;
	String  whereFrom;
	/**
	 * Parameter key under which both code requests send the phone.
	 */
	static final String PHONE="phone";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_forget_ui_activity);
		initData();
		initView();
		setListener();
		// As in initData, whereFrom is then replaced by the "logon" extra, and the back buttons
		// test that value.
		Intent intent=getIntent();
		String from=intent.getStringExtra("whereFrom");
		whereFrom=intent.getStringExtra("logon");
		user_name=intent.getStringExtra("userName");
		// From "LogoutAty" the intent's user name is written to the "login" preferences; putString
		// with null removes the key.
		if("LogoutAty".equals(from)){
			SharedPreferences share = getSharedPreferences("login",Activity.MODE_PRIVATE);
			Editor editor=share.edit();
			editor.putString("userName", user_name);
			editor.commit();
			if(!TextUtils.isEmpty(user_name)){
			}
		}else{
			SharedPreferences sp = getSharedPreferences("login",
					Activity.MODE_PRIVATE);
			String mNumber = sp.getString("userName", "");
			if (!TextUtils.isEmpty(mNumber)) {
			}
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("FINSHFIND");
		myBroadCast = new FinishFindReceiver();
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(myBroadCast, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadCast);
	}

	/**
	 * System.exit ends the whole process, not only this screen.
	 */
	public static void closeSelf() 	{
		System.exit(0);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.logon_button:
				// The saved lock pattern is cleared on every submit tap, even when validation then
				// stops the request.
				LockPatternUtils m_lockPatternUtils = new LockPatternUtils(NewForgetPasswordActivity.this);
				m_lockPatternUtils.clearLock();
				toLogon();
				break;
			case R.id.forgetPwd_button:
				getVoiceCode();
				break;
			case R.id.but_retry:
				// 重试获取验证码
				getCode();
				break;
			case R.id.but_delectword_pwd:
				edi_logon_inputPwd.setText("");
				break;
			case R.id.but_delectword_id:
				edi_logon_inputPwd.setText("");
				edi_logon_inputid.setText("");
				break;
			case R.id.title_back:
			case R.id.backtext:
				if("logon".equals(whereFrom)){
					Intent i = new Intent(NewForgetPasswordActivity.this, TabsActivity.class);
					this.startActivity(i);
				}
				this.finish();
				break;

			default:
				break;
		}
	}
	private void getVoiceCode(){
		// The phone is read again from the intent on each request rather than from the phonenum
		// field.
		String phone = getIntent().getStringExtra("phonenum");
		count = 60;
		timerTask = new ForgetCountdownTask(this);
		timer = new Timer();
		// A delay of 0 runs the task at once, then every 1000 ms.
		timer.schedule(timerTask, 0, 1000);
		DialogUtils.showProgressDialog(NewForgetPasswordActivity.this, "稍后将给您回电\r\n请注意接听...");
		// With both request buttons unclickable, no further tap can start a second request and a
		// second Timer.
		forgetPwd_button.setClickable(false);
		but_retry.setClickable(false);
		GetCodeEngine engine = new GetCodeEngine(this);
		engine.setPostResult(new ForgetIdResultCallback(this));
		Map<String,String> params = new HashMap<String,String>();
		params.put(PHONE,phone);
		// The voice endpoint constant is passed as is, while toLogon wraps its endpoint in
		// UrlUtils.buildUrl.
		engine.getData(1, ApiConstants.NEW_VOICEGET_CODE, params);
	}

	//获取验证码
	private void getCode() {
		String phone = getIntent().getStringExtra("phonenum");
		count = 60;
		// The SMS path mirrors getVoiceCode, with its own countdown task, callback, message and
		// endpoint.
		timerTask = new RetryCountdownTask(this);
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
		DialogUtils.showProgressDialog(NewForgetPasswordActivity.this, "正在发送验证码\r\n请稍后...");
		but_retry.setClickable(false);
		forgetPwd_button.setClickable(false);
		GetCodeEngine engine = new GetCodeEngine(this);
		engine.setPostResult(new ForgetPwdSmsResultCallback(this));
		Map<String,String> params = new HashMap<String,String>();
		params.put(PHONE,phone);
		engine.getData(1, ApiConstants.NEWGET_CODE, params);
	}


	@Override
	public void initView() {
		input1=(LinearLayout)findViewById(R.id.input1);
		input2 = (LinearLayout)findViewById(R.id.input2);
		but_retry = (Button)findViewById(R.id.but_retry);
		phone_num = (TextView) findViewById(R.id.phone_num);
		// Shown on screen only; getVoiceCode, getCode and toLogon each read the extra again.
		phonenum = getIntent().getStringExtra("phonenum");
		phone_num.setText(phonenum);
		forgetPwd_button = (Button) findViewById(R.id.forgetPwd_button);
		logon_button = (Button) findViewById(R.id.logon_button);
		edi_logon_inputid = (EditText) findViewById(R.id.edi_logon_inputid);
		edi_logon_inputPwd = (EditText) findViewById(R.id.edi_logon_inputPwd);
		but_delectword_pwd = (ImageButton) findViewById(R.id.but_delectword_pwd);
		but_delectword_id = (ImageButton) findViewById(R.id.but_delectword_id);
		edi_logon_inputid.addTextChangedListener(mTextWatcherId);
		edi_logon_inputPwd.addTextChangedListener(mTextWatcherPwd);
		title_ActivityName=(TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("找回密码");
		title_back=(ImageView)findViewById(R.id.title_back);
		backtext=(TextView)findViewById(R.id.backtext);
	}
	@Override
	public void setListener() {
		logon_button.setOnClickListener(this);
		but_delectword_pwd.setOnClickListener(this);
		but_delectword_id.setOnClickListener(this);
		forgetPwd_button.setOnClickListener(this);
		but_retry.setOnClickListener(this);
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Intent intent=getIntent();
		whereFrom=intent.getStringExtra("whereFrom");

	}
	private void toLogon() {
		String shientUrl=UrlUtils.buildUrl(ApiConstants.NEWFINDPASSWORD);
		String username = edi_logon_inputid.getText().toString().trim();
		String phone = getIntent().getStringExtra("phonenum");
		String pwd = edi_logon_inputPwd.getText().toString().trim();
		// The code is checked before the password, so with both fields empty only the code prompt
		// is shown.
		if(TextUtils.isEmpty(username)){
			Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
		}else{
			if (TextUtils.isEmpty(pwd)) {
				Toast.makeText(this, "请输入登录密码！", Toast.LENGTH_SHORT).show();
			}
			else{
				// The phone, not the typed code, is saved as "userName", so the login screen later
				// fills its account field with it.
				SharedPreferences share = getSharedPreferences("login",Activity.MODE_PRIVATE);
				Editor editor=share.edit();
				editor.putString("userName", phone);
				editor.commit();
				DialogUtils.showProgressDialog(NewForgetPasswordActivity.this, "正在重置密码...");
				Map<String ,String> params=new HashMap<String, String>();
				String pwdsign=null;
				// If signing throws, pwdsign stays null and is still sent as "password".
				try {
					pwdsign=RsaSigner.getSignByPublicKey(pwd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				params.put("phone",phone);
				params.put("code",username);
				params.put("password",pwdsign);
				LogonEngine engine=new LogonEngine(NewForgetPasswordActivity.this);
				// The callback receives the phone and the encrypted password along with the result.
				engine.setPostResult(new ForgetPwdLoginResultCallback(NewForgetPasswordActivity.this,phone,pwdsign));
				engine.getData(1,shientUrl,params);
			}
		}
	}
}

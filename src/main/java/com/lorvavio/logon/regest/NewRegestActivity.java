/*
 * Registration screen for the phone number passed in the "phonenum" extra: the user requests an
 * SMS or voice verification code, types it with a password, and submits both to the register
 * endpoint. Each code request sets count to 60, starts a one-second Timer task that reaches the UI
 * through handler, makes both code buttons unclickable, and sends the phone through GetCodeEngine
 * with a result callback. Text watchers built with this activity restyle the input boxes as the
 * fields change. Submitting saves the phone as the stored "userName", runs the password through
 * RsaSigner and sends phone, code and that result through LogonEngine. A "FINSHLOGON" broadcast
 * closes the screen.
 */
package com.lorvavio.logon.regest;

import android.annotation.SuppressLint;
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

/**
 * Views are found in initView and clicks come through the single onClick below, so initView must
 * run before setListener and before any watcher reads these fields.
 */
@SuppressLint("SimpleDateFormat")
public class NewRegestActivity extends BaseActivity2 {
	EditText edi_logon_inputid, // 验证码
			edi_logon_inputPwd;// 登陆密码
	ImageButton but_delectword_id, // 清空输入按钮
			but_delectword_pwd;// 消除登陆密码按钮
	LinearLayout input1, input2;// 输入框
	Button but_retry;// 重新获取验证码按钮
	Button logon_button;
	Button forgetPwd_button; // 语音验证码按钮
	/**
	 * Replaced in onCreate by the "userName" extra, so it becomes null when the launching intent
	 * has no such extra, despite the "" default here.
	 */
	String user_name = "";
	ImageView cancel_logon;
	/**
	 * Created while the activity is constructed on the main thread, so runnables that timer tasks
	 * post from the Timer thread run on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Request parameter key for the phone number in toLogon.
	 */
	static final String PHONE = "phone";
	/**
	 * Seconds left in the code countdown: set to 60 by each code request, read by CountdownTask on
	 * the Timer thread and lowered by CountdownTickRunnable on the UI thread.
	 */
	int count;
	private String phonenum;
	private ImageView title_back;

	private TextView backtext;

	private TextView title_ActivityName;
	private TextView phone_num;
	/**
	 * The watcher reads this activity's fields only in afterTextChanged, which can happen only
	 * after initView has registered it, so creating it here, before the views exist, is allowed.
	 */
	TextWatcher mTextWatcherId = new IdTextWatcher(this);

	TextWatcher mTextWatcherPwd = new PwdTextWatcher(this);
	/**
	 * Assigned twice in onCreate: first from the "whereFrom" extra by initData, then overwritten
	 * by the "logon" extra; onClick compares it with "logon".
	 */
	String whereFrom;
	private RegestFinishReceiver myBroadCast;

	private Timer timer;
	/**
	 * Package-visible so the countdown task can cancel itself through the activity; each code
	 * request replaces both this and timer.
	 */
	TimerTask timerTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_regest_ui_activity);
		// setContentView must come first because initView looks up views, and setListener needs
		// the views initView found.
		initData();
		initView();
		setListener();
		Intent intent = this.getIntent();
		String stuats = intent.getStringExtra("whereFrom");

		whereFrom = intent.getStringExtra("logon");
		user_name = intent.getStringExtra("userName");
		// Coming from the logout screen, the passed user name is written to the private "login"
		// prefs under "userName"; commit writes synchronously before onCreate continues.
		if ("LogoutAty".equals(stuats)) {
			SharedPreferences logonInfo = getSharedPreferences("login", MODE_PRIVATE);
			Editor editor = logonInfo.edit();
			editor.putString("userName", user_name);
			editor.commit();
			if (TextUtils.isEmpty(user_name)) {

			}
		} else {
			// Otherwise the saved name is only read back, as "" when nothing is stored.
			SharedPreferences preferences = this.getSharedPreferences("login", MODE_PRIVATE);
			String userName2 = preferences.getString("userName", "");
			if (TextUtils.isEmpty(userName2)) {

			}
		}
		// Lets another screen close this one by sending "FINSHLOGON"; the matching unregister is
		// in onDestroy.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("FINSHLOGON");
		myBroadCast = new RegestFinishReceiver();
		this.registerReceiver(myBroadCast, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must pair with the registration in onCreate, since unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(myBroadCast);
	}

	/**
	 * Ends the whole process through System.exit(0), not only this activity, and needs no
	 * instance.
	 */
	public static void closeSelf() {
		System.exit(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logon_button:
			// Any saved lock pattern is cleared before the registration request is built.
			new LockPatternUtils(NewRegestActivity.this).clearLock();
			toLogon();
			break;
		case R.id.title_back:
		case R.id.backtext:
			// When whereFrom is "logon", going back opens TabsActivity before this screen
			// finishes, so that screen is shown next.
			if ("logon".equals(whereFrom)) {
				Intent mIntent = new Intent(NewRegestActivity.this, TabsActivity.class);
				startActivity(mIntent);
			}
			finish();
			break;
		case R.id.but_delectword_id:
			// The code field's clear button empties both the password and the code fields.
			edi_logon_inputPwd.setText("");
			edi_logon_inputid.setText("");
			break;
		case R.id.but_retry:
			getCode();
			break;
		case R.id.forgetPwd_button:
			getVoiceCode();
			break;
		case R.id.but_delectword_pwd:
			// The password clear button empties only the password.
			edi_logon_inputPwd.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Requests a voice call carrying the code, sending "phone" to NEW_VOICEGET_CODE through
	 * GetCodeEngine with VoiceCodeCallback handling the reply.
	 */
	private void getVoiceCode() {
		Intent mIntent = getIntent();

		// Read from the launching intent on each request; a missing "phonenum" extra sends a null
		// "phone" value.
		String pho = mIntent.getStringExtra("phonenum");
		// Worked case: with runs at 0 s, 1 s, and so on, CountdownTask posts ticks showing 60 down
		// to 1, and on the run at 60 s, when count is 0, posts the reset and cancels itself.
		count = 60;
		// 声明一个任务.
		timerTask = new CountdownTask(this);
		// 声明定时器
		timer = new Timer();
		// 调度任务, 立即开始，每隔1s执行一次.
		timer.schedule(timerTask, 0, 1000);

		// Progress dialog shown while the request runs.
		DialogUtils.showProgressDialog(NewRegestActivity.this, "稍后将给您回电\r\n请注意接听...");
		// Both code buttons stop taking clicks while this request and its countdown are under way.
		forgetPwd_button.setClickable(false);
		but_retry.setClickable(false);

		GetCodeEngine le = new GetCodeEngine(this);
		le.setPostResult(new VoiceCodeCallback(this));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", pho);
		le.getData(1, ApiConstants.NEW_VOICEGET_CODE, params);
	}

	// 获取验证码通讯
	private void getCode() {
		// SMS version of getVoiceCode: same 60-second countdown start and disabled buttons, but
		// with CountdownTimerTask as the timer task, SmsCodeCallback for the reply and NEWGET_CODE
		// as the endpoint.
		Intent mIntent = getIntent();
		String pho = mIntent.getStringExtra("phonenum");
		count = 60;
		// 声明一个任务.
		timerTask = new CountdownTimerTask(this);
		// 声明定时器
		timer = new Timer();
		// 调度任务, 立即开始，每隔1s执行一次.
		timer.schedule(timerTask, 0, 1000);

		DialogUtils.showProgressDialog(NewRegestActivity.this, "正在发送验证码\r\n请稍后...");
		but_retry.setClickable(false);
		forgetPwd_button.setClickable(false);
		GetCodeEngine le = new GetCodeEngine(this);
		le.setPostResult(new SmsCodeCallback(this));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", pho);
		le.getData(1, ApiConstants.NEWGET_CODE, params);
	}

	/**
	 * Finds every view, shows the "phonenum" extra in phone_num, attaches both text watchers and
	 * sets the title to "注册".
	 */
	@Override
	public void initView() {
		input1 = (LinearLayout) findViewById(R.id.input1);
		input2 = (LinearLayout) findViewById(R.id.input2);
		but_retry = (Button) findViewById(R.id.but_retry);
		phone_num = (TextView) findViewById(R.id.phone_num);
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

		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("注册");

		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);

	}

	/**
	 * Sends clicks from the seven buttons and back views to onClick; input1, input2, phone_num and
	 * title_ActivityName get no click listener.
	 */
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

	/**
	 * Reads "whereFrom", which onCreate later overwrites with the "logon" extra.
	 */
	@Override
	public void initData() {
		Intent intent = this.getIntent();
		whereFrom = intent.getStringExtra("whereFrom");
	}

	/**
	 * Validates and submits registration: it builds the NEWREGISTER URL, reads the trimmed code
	 * and password, and sends phone, code and the RsaSigner result through LogonEngine, with
	 * LoginCallback handling the reply.
	 */
	private void toLogon() {
		String action = ApiConstants.NEWREGISTER;
		String url = UrlUtils.buildUrl(action);
		String code = edi_logon_inputid.getText().toString().trim();
		String phone = getIntent().getStringExtra("phonenum");

		String pwd = edi_logon_inputPwd.getText().toString().trim();
		// The code is checked before the password, so with both empty only the code prompt appears
		// and nothing is sent.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "请输入登录密码！", Toast.LENGTH_SHORT).show();
		} else {
			// The phone is stored as "userName" before the request goes out, so it is saved
			// whatever the server replies.
			SharedPreferences logonInfo = getSharedPreferences("login", MODE_PRIVATE);
			Editor editor = logonInfo.edit();
			editor.putString("userName", phone);
			editor.commit();

			DialogUtils.showProgressDialog(this, "正在验证注册信息...");
			Map<String, String> params = new HashMap<>();
			String sign = null;
			// If signing throws, the stack trace is printed and sign stays null, so "password" is
			// sent with a null value.
			try {
				sign = RsaSigner.getSignByPublicKey(pwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put(PHONE, phone);
			params.put("code", code);
			params.put("password", sign);

			LogonEngine le = new LogonEngine(this);
			// The callback gets the encrypted password together with the phone.
			le.setPostResult(new LoginCallback(this, phone, sign));
			le.getData(1, url, params);
		}
	}

	/**
	 * Finishes the activity only for the "FINSHLOGON" action registered in onCreate.
	 */
	class RegestFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("FINSHLOGON".equals(action)) {
				NewRegestActivity.this.finish();
			}
		}
	}
}

/*
 * Screen for choosing a withdrawal route, where both routes read the login token from the "user"
 * preferences. One route shows a progress dialog and queries, through LogonEngine, whether a
 * password is set, passing the token on to TixianQueryCallback. The other checks the stored
 * transaction_enable flag and either asks the user to open an account first or opens the
 * withdrawal page in OpenUrlAct2 and closes this screen. onCreate binds views before setting
 * listeners, since setListener dereferences the buttons.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.web.ui.OpenUrlAct2;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现选择
 */
@SuppressLint("SimpleDateFormat")
public class YingLianTixianChooseActivity extends BaseActivity2 {

	/**
	 * 返回按钮
	 */
	private ImageView title_back;
	private TextView backtext;

	private TextView title_ActivityName;

	/**
	 * 提现按钮
	 */
	Button huishang;
	private Button huifu;
	/**
	 * 卡号和金额
	 */
	private String carnum, money;
	/**
	 * 意图
	 */
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinglian_tixian_choose);
		initView();
		initData();
		setListener();
	}

	@Override
	public void onClick(View v) {
		// Read on each click rather than cached, so a token saved after this screen opened is
		// used; a missing token is appended to the URL as an empty string.
		final SharedPreferences mSharedPreferences = getSharedPreferences(
				"user", MODE_PRIVATE);
		final String token = mSharedPreferences.getString("token", "");
		switch (v.getId()) {
		// 返回按钮
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		case R.id.huishang:
			// Turned unclickable before the query is sent, so further taps on this button are
			// ignored.
			huishang.setClickable(false);
			huishang.setEnabled(true);
			DialogUtils.showProgressDialog(this, "获取数据中...");
			// 查询是否已设置密码
			String url_issetpass = ApiConstants.YINGLIAN_ISSETPASS + token;
			Map<String, Object> params_issetpass = new HashMap<String, Object>();
			LogonEngine engine = new LogonEngine(this);
			engine.setPostResult(new TixianQueryCallback(this, token));
			engine.getData(0, url_issetpass, params_issetpass);
			break;
		// 汇付提现
		case R.id.huifu:
			String TransactionEnable = mSharedPreferences.getString(
					"transaction_enable", "");
			// Only the exact stored value "0" leads to the open-account prompt; any other value,
			// including a missing key, goes straight to the web page.
			if ("0".equals(TransactionEnable)) {
				isKaitouHF(token);
			} else {
				String url = "https://www.p2pwallet.example/inner/order/withdraw?"
						+ "clien_type=2&version=2.3.1&client_type=2&token="
						+ token;
				intent = new Intent(this, OpenUrlAct2.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("fromUserCenter", "Tixian");
				intent.putExtras(bundle);
				// This screen is finished before the page is started, so going back from the page
				// skips it.
				finish();
				startActivityForResult(intent, 2);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 汇付账户提现需开头，弹出框
	 * 
	 * @param token
	 */
	private void isKaitouHF(final String token) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("还未开通托管账户,立即开通？").setTitle("提示");
		builder.setNegativeButton("取消", new DismissChooseListener(this));
		builder.setPositiveButton("确定", new HuifuListener(this, token));
		builder.create().show();
	}

	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("选择提现方式");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		huishang = (Button) findViewById(R.id.huishang);
		huifu = (Button) findViewById(R.id.huifu);
	}

	@Override
	public void setListener() {
		huishang.setOnClickListener(this);
		huifu.setOnClickListener(this);
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

}

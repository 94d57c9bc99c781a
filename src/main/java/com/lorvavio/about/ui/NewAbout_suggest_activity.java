/*
 * Collects a satisfaction rating, a suggestion text and an email address and submits them to the
 * feedback endpoint. The back icon and the back text close the page. The submit button runs
 * sendSuggest, which validates the input, reads the login token, shows a progress dialog and hands
 * the request to SendSuggestionEngine. The reply comes back through SuggestResultCallback, which
 * closes that dialog and shows the server's message.
 */
package com.lorvavio.about.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.NetworkUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 【意见反馈】
 */
public class NewAbout_suggest_activity extends BaseActivity2 {
	private ImageView title_back;
	private TextView backtext;
	private RatingBar about_ratingbar;//满意度
	private EditText about_et_suggest;//意见
	private EditText about_et_email;//邮箱
	private TextView btn_about_sugg_tijiao;//提交
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_about_suggest_activity);
		
		initView();
		initData();
		setListener();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_back:
			this.finish();
			break;
		case R.id.backtext:
			this.finish();
			break;
			
		case R.id.btn_about_sugg_tijiao://提交按钮
			sendSuggest();
			
			break;
		default:
			break;
		}
		
	}

	/**
	 *【提交反馈信息给服务器的方法】
	 */
	private void sendSuggest() {
		//检测网络是否可用
		if(!NetworkUtils.isConn(getApplicationContext())){
			// The check only prompts the user. sendSuggest carries on to validate and submit even
			// when no network is available.
			NetworkUtils.setNetworkMethot(getApplicationContext());//若是不可用，提示设置网络
		}
		// The score is taken from the rating bar and is sent as a string such as "5.0".
		Float score = about_ratingbar.getRating();
		String comment = about_et_suggest.getText().toString();
		String email = about_et_email.getText().toString();
		// An empty suggestion stops here. The email is not checked and may be sent empty.
		if(comment.equals("")){
			Toast.makeText(getApplicationContext(), "您的建议不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences storage = getSharedPreferences("user", Context.MODE_PRIVATE);
		// A missing token is read as "", which means no logged-in user, and the submit stops
		// before any dialog is shown.
		String token = storage.getString("token", "");
		if("".equals(token)){
			Toast.makeText(this, "请先登录",Toast.LENGTH_SHORT).show();
			return;
		}
		DialogUtils.showProgressDialog(this, "提交中，请稍后...");//进度条
		SendSuggestionEngine suggestengine = new SendSuggestionEngine(this);
		// The callback is attached before getData, so the engine has somewhere to deliver the
		// parsed status.
		suggestengine.setPostResult(new SuggestResultCallback(this));
		Map<String,String> mapparam = new HashMap<String, String>();
		mapparam.put("score",""+score);
		mapparam.put("comment", comment);
		mapparam.put("email", email);
		UrlParamBuilder mUrlParamBuilder = new UrlParamBuilder(ApiConstants.SEND_SUGGEST, "");
		// Parameter 0 of the SEND_SUGGEST URL builder gets the token, and parameter 1 gets the app
		// version name.
		mUrlParamBuilder.setParam(0, token);
		mUrlParamBuilder.setParam(1, getVersion());
		
		suggestengine.getData(1,mUrlParamBuilder.getNewURL(), mapparam);
			
	}
	@Override
	public void initView() {		
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		
		about_ratingbar = (RatingBar) findViewById(R.id.about_ratingbar);
		about_et_suggest = (EditText) findViewById(R.id.about_et_suggest);
		about_et_email = (EditText) findViewById(R.id.about_et_email);
		btn_about_sugg_tijiao = (TextView) findViewById(R.id.btn_about_sugg_tijiao);
		
	}
	
	/**
	 * Returns the installed versionName, or "1.0" if the package lookup throws.
	 */
	public String getVersion() {
		String version;
		try {
			PackageInfo info =  getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "1.0";
		}
		return version;
	}

	@Override
	public void setListener() {
		btn_about_sugg_tijiao.setOnClickListener(this);
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
		
	}

	@Override
	public void initData() {

	}
}

/*
 * Screen that shows the custody agreement page. onCreate inflates the layout, looks up the views,
 * loads ApiConstants.IQB_PROTOCOL into the web view through WebViewHelper, and then wires the back
 * controls. The back arrow and the back text both finish the screen.
 */
package com.lorvavio.yinglian.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.web.ui.WebViewHelper;
import com.torsarex.aiqianbang.R;

public class ShowXieyiActivity extends BaseActivity2 {


	private TextView title_ActivityName;
	/**
	 * 显示托管协议的webview
	 */
	private WebView showpro_linear_webview;

	private TextView backtext;
	private ImageView title_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_protocol_activity_ui);
		// initView must run before initData and setListener, since both use the views it looks up.
		initView();
		initData();
		setListener();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void initView() {

		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("金禾托管协议");
		showpro_linear_webview = (WebView) findViewById(R.id.showpro_linear_webview);

		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
	}

	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {
		loadWebView();
	}

	/**
	 * Passes the protocol address and the web view found in initView to WebViewHelper.
	 */
	private void loadWebView() {
		// 加载整个网页
		new WebViewHelper(ApiConstants.IQB_PROTOCOL, showpro_linear_webview).createWebView();
	}

}

/*
 * Shows, in a WebView, the page whose address arrives in the "url" intent extra, under a title bar
 * that reads "活动详情". onCreate looks up the views, then hands the URL and the WebView to
 * WebViewHelper, and then attaches the click listener to both back controls.
 */
package com.lorvavio.message.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.web.ui.WebViewHelper;
import com.torsarex.aiqianbang.R;

public class ExerciseWebView extends BaseActivity2 {

	private TextView backtext;
	private ImageView title_back;
	private TextView title_activityName;
	private WebView exercise_show_webview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_webview_ui);
		initView();
		initData();
		setListener();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls fall through to one case and close the screen; every other id is
		// ignored.
		case R.id.backtext:
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		title_activityName=(TextView) findViewById(R.id.title_ActivityName);
		title_activityName.setText("活动详情");
		backtext=(TextView) findViewById(R.id.backtext);
		title_back=(ImageView) findViewById(R.id.title_back);
		exercise_show_webview=(WebView) findViewById(R.id.exercise_show_webview);
	}

	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// If the "url" extra is absent, null is passed on to WebViewHelper.
		String string=getIntent().getStringExtra("url");
		WebViewHelper helper=new WebViewHelper(string, exercise_show_webview);
		helper.createWebView();
	}

}

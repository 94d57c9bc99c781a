/*
 * Hosts a web page for setting the withdrawal password, loaded from the "url" intent extra.
 * JavaScript is enabled, and two Java objects are exposed to page script: a SetPassJsBridge as
 * "android" and the activity as "java2js". ProgressChromeClient feeds load progress into the bar
 * and hides it at completion. PassWebViewClient keeps navigation inside the view, cancels on SSL
 * errors and shows an error background when a load fails.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

//设置提现密码，需要webview
@SuppressLint("SimpleDateFormat")
public class YingLianHuiShangSetPassWebViewActivity extends BaseActivity2 {
	private TextView backtext;
	private TextView title_ActivityName;
	private ImageView title_back;
	private WebView myWebView;
	private ProgressBar pb;
	private String url;
	
	Handler mHandler = new SetPassHandler(this);
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinglian_huishang_set_tixian_pass);
		initView();
		setListener();

		// Colour 0 is fully transparent, so the loding drawable shows behind the page;
		// onReceivedError later swaps it for the error drawable.
		myWebView.setBackgroundColor(0); // 设置背景色
		myWebView.setBackgroundResource(R.drawable.loding);
		// webview设置
		url = getIntent().getStringExtra("url");

		myWebView.loadUrl(url);
		WebSettings settings = myWebView.getSettings(); // 获取设置
		settings.setJavaScriptEnabled(true);
		myWebView.addJavascriptInterface(new SetPassJsBridge(this),"android");
		settings.setAllowFileAccess(true); // 允许访问文件
		settings.setBuiltInZoomControls(true); // 支持缩放
		settings.setSupportZoom(true); // 设置出现缩放工具

		settings.setDisplayZoomControls(false); // false 缩小按钮不显示
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		settings.setDefaultTextEncodingName("utf-8"); // 设置编码

		settings.setDomStorageEnabled(true); // 开启DOM存储

		settings.setAppCacheEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Page script can call public methods of this activity through the name java2js.
		myWebView.addJavascriptInterface(this, "java2js"); // 供js调用
		myWebView.setWebViewClient(new PassWebViewClient());

		myWebView.setWebChromeClient(new ProgressChromeClient());// 设置WebChromeClient类
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
		title_ActivityName.setText("设置提现密码");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		pb = (ProgressBar) findViewById(R.id.pb);
		// A max of 100 matches the 0–100 range that onProgressChanged reports.
		pb.setMax(100);
		myWebView = (WebView) findViewById(R.id.webview);// 找到WebView

	}

	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}
	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// At 100 the bar is hidden, and nothing here shows it again for later navigations.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {

		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}
	private class PassWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every link inside this WebView instead
			// of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// cancel() aborts the load rather than going on past the certificate error.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView arg0, String arg1) {
			// Switches automatic image loading back on when a page finishes, if it had been turned
			// off.
			if (!myWebView.getSettings().getLoadsImagesAutomatically()) {
				myWebView.getSettings().setLoadsImagesAutomatically(true);
			}
		}

		// 出错才会从这里进
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Replaces the failed page with empty HTML, recording the activity's starting url, not
			// failingUrl, as the history entry.
			myWebView.loadDataWithBaseURL(null, "", "text/html",
					"utf-8", url);
			myWebView.setBackgroundResource(R.drawable.error);
		}
	}
}

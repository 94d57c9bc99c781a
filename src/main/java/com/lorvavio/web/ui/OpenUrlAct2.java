/*
 * Shows, in a WebView, the page whose address comes from the launching intent's "url" extra, with
 * a progress bar, a title picked from the "fromUserCenter" extra, and two JavaScript bridges.
 * onCreate reads both extras, starts the load, configures settings and clients, then calls
 * initView and setListener. Leaving by the back arrow, the back text or the back key sets result
 * code 3, finishes the activity and sends a broadcast. DialogChromeClient drives the progress bar
 * and shows script alerts as a modal dialog. WebPageClient keeps navigation inside the WebView and
 * replaces a failed page with a blank one on an error background.
 */
package com.lorvavio.web.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

@SuppressLint("SetJavaScriptEnabled")
public class OpenUrlAct2 extends BaseActivity2 {
	private WebView myWebView;
	private TextView title_ActivityName, backtext;
	private ImageView title_back;
	ProgressBar pb;
	private String fromUserCenter;
	String url;

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);


		// The title is chosen by exact key match, and a key outside these four leaves the layout's
		// own title text.
		if (fromUserCenter.equals("Tixian")) {
			title_ActivityName.setText("提现");
		} else if (fromUserCenter.equals("Congzi")) {
			title_ActivityName.setText("充值");
		} else if (fromUserCenter.equals("kaitonghuifu")) {
			title_ActivityName.setText("开通汇付");
		} else if (fromUserCenter.equals("zhuanzhang")) {
			title_ActivityName.setText("转账");
		}

		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
	}

	/**
	 * 实例化监听器
	 */
	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	/**
	 * 实例化数据
	 */
	@Override
	public void initData() {

	}

	/**
	 * 初始化数据
	 */
	@SuppressLint({ "JavascriptInterface", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openurl_act);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
		url = getIntent().getStringExtra("url");
		fromUserCenter = getIntent().getStringExtra("fromUserCenter");

		myWebView = (WebView) findViewById(R.id.webview);

		myWebView.loadUrl(url);

		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		TabsJsBridge jsBridge = new TabsJsBridge(this);
		// Page scripts reach the TabsJsBridge object through the global name "android".
		myWebView.addJavascriptInterface(jsBridge, "android");

		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存使用模式

		// The activity itself is exposed as a second bridge, so page scripts see it as "java2js"
		// alongside "android".
		myWebView.addJavascriptInterface(this, "java2js");
		myWebView.setWebViewClient(new WebPageClient());// 设置视图
		myWebView.setWebChromeClient(new DialogChromeClient());

		// initView reads fromUserCenter, so it must run after the extras are read above.
		initView();
		setListener();
	}

	/**
	 * 设置点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
			case R.id.backtext:
				Intent intent = new Intent(this,TabsActivity.class);
				// The caller receives code 3 with this intent only if it started this activity for
				// a result.
				setResult(3, intent);
				finish();

				Intent intent2 = new Intent();
				intent2.setAction("com.torsarex.aiqianbang.main.ui.HomePagerActivity");
				this.sendBroadcast(intent2);
				break;

			default:
				break;
		}
	}

	/**
	 * 监听键盘
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press of a held back key acts, and super still
		// handles the key after finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setAction("com.torsarex.aiqianbang.main.ui.HomePagerActivity");
			this.sendBroadcast(intent);
			setResult(3, new Intent(this, TabsActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

    Handler mHandler = new OpenUrlAct2Handler(this);

	class DialogChromeClient extends WebChromeClient {
		private DialogChromeClient() {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// The bar is hidden at 100 percent, and nothing in this class makes it visible again
			// for later loads.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// The dialog cannot be dismissed by back or an outside touch. Returning true tells the
			// WebView the alert is handled here, so the page's script waits until
			// ConfirmClickListener settles the JsResult.
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					OpenUrlAct2.this);
			builder.setTitle("提示对话框");
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok,
					new ConfirmClickListener(this, result));
			builder.setCancelable(false);
			builder.create();
			builder.show();

			return true;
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

	private class WebPageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView, and returning true stops the system from
			// handing it to another app.
			view.loadUrl(url);
			return true;
		}

		// 证书校验失败时取消加载
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Automatic image loading is turned on once a page finishes if it is off, and repeat
			// calls change nothing.
			if (!myWebView.getSettings().getLoadsImagesAutomatically()) {
				myWebView.getSettings().setLoadsImagesAutomatically(true);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The failed page is replaced with empty HTML. Its history entry is the originally
			// requested url field rather than failingUrl, and the error drawable shows through as
			// the background.
			myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", url);
			myWebView.setBackgroundResource(R.drawable.error);
		}
	}

}

/*
 * Shows a withdrawal web page whose address arrives in the "url" intent extra, with a progress bar
 * during loading and a back action that simply finishes. The WebView keeps navigation inside
 * itself and cancels any page with a certificate error. On a load error it swaps in a blank page
 * and an error background. Page scripts can reach two bridges: a JsBridge under "android" and this
 * activity itself under "java2js".
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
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

@SuppressLint("SimpleDateFormat")
public class YingLianTixianWebViewActivity extends BaseActivity2
{

	private WebView myWebView;
	private ImageView title_back;
	private TextView backtext;
	private TextView title_ActivityName;
	private ProgressBar pb;
	private String url;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinglian_tixian_fales);
		initView();
		setListener();

		// Background colour 0 is transparent, which lets the loading drawable set next show behind
		// the page until content paints.
		myWebView.setBackgroundColor(0);
		myWebView.setBackgroundResource(R.drawable.loding);
		Intent intent = getIntent();
		
		// getStringExtra returns null when the caller set no url.
		url = intent.getStringExtra("url");
		myWebView.loadUrl(url);
		// 获取WebSettings对象
		WebSettings webSettings = myWebView.getSettings();
		// 使能JavaScript
		webSettings.setJavaScriptEnabled(true);

		myWebView.addJavascriptInterface(new JsBridge(YingLianTixianWebViewActivity.this), "android");
		// ★设置在WebView内部是否允许访问文件
		webSettings.setAllowFileAccess(true);
		// ★启用内置缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);// 以概览模式加载页面
		// 将图片调整到合适的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置默认编码
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDomStorageEnabled(true);
		// 如果这个属性设置为true，WebView会缓存所有的内容。
		webSettings.setAppCacheEnabled(true);
		// 缓存模式 LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		myWebView.addJavascriptInterface(this, "java2js");
		myWebView
				.setWebViewClient(new TixianWebViewClient());
		myWebView.setWebChromeClient(new ProgressWebChromeClient());
	}

	/**
	 * Initialised when the activity object is constructed, so it exists before onCreate runs.
	 */
	Handler mHandler = new WebViewHandler(this);

	@Override
	public void initView()
	{
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("提现");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		pb = (ProgressBar) findViewById(R.id.pb);
		// Matches the 0 to 100 range WebChromeClient reports, so progress maps straight onto the
		// bar.
		pb.setMax(100);
		myWebView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void setListener()
	{
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		default:
			break;
		}
	}

	private class TixianWebViewClient extends WebViewClient
	{
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器去打开
		}

		/**
		 * 证书出错时取消加载
		 * 
		 * @param view
		 * @param handler
		 * @param error
		 */
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler,
				final SslError error)
		{
			// Nothing is shown to the user; the page simply stays unloaded.
			handler.cancel();
		}

		/**
		 * 状态为加载结束状态
		 */
		@Override
		public void onPageFinished(WebView webview, String url)
		{
			// Turns automatic image loading back on if something disabled it, so images appear
			// once the page is done.
			if (!myWebView.getSettings().getLoadsImagesAutomatically())
			{
				myWebView.getSettings().setLoadsImagesAutomatically(true);
			}
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			// url here is the activity's field, not failingUrl, so the blank page is recorded in
			// history under the originally requested address.
			myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", url);
			// Replaces the loading drawable with the error one behind the now blank page.
			myWebView.setBackgroundResource(R.drawable.error);
		}
	}

	// 继承WebChromeClient类
	private class ProgressWebChromeClient extends WebChromeClient
	{
		@Override
		// 这个函数可以获得当前网页的加载进度
		public void onProgressChanged(WebView view, int newProgress)
		{
			pb.setProgress(newProgress);
			// The bar is hidden at 100 and never made visible again, so later navigations in the
			// same view show no progress.
			if (newProgress == 100)
			{
				pb.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) // 获得WEB页面的标题
		{
		}

		/**
		 * Alerts, prompts and confirms fall back to the default WebChromeClient handling.
		 */
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result)
		{

			return super.onJsAlert(view, url, message, result);

		}

		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result)
		{

			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result)
		{

			return super.onJsConfirm(view, url, message, result);
		}
	}
}

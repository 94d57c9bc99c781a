package com.lorvavio.web.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsarex.aiqianbang.R;

/**
 * Sets a WebView up as OpenUrlAct does (JavaScript, zoom, DOM storage, links kept in the view)
 * and loads the url in it.
 */
public class WebViewHelper {

	private final String url;
	private final WebView webView;

	public WebViewHelper(String url, WebView webView) {
		this.url = url;
		this.webView = webView;
	}

	public void createWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存使用模式

		webView.setWebViewClient(new PageViewClient());
		webView.loadUrl(url);
	}

	// 链接在本WebView中打开；证书校验失败时取消加载；出错时显示空白页和错误图片
	private static class PageViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			view.loadDataWithBaseURL(null, "", "text/html", "utf-8", failingUrl);
			view.setBackgroundResource(R.drawable.error);
		}
	}
}

/*
 * Activity that shows a web page whose address arrives in the "url" intent extra, with a progress
 * bar and back controls. onCreate loads the page, configures the WebView's settings and clients,
 * then calls initView and setListener itself. The "type" extra decides where back goes: empty
 * returns result code 3 and finishes, while "2" or "3" opens NewMessageHomePagerActivity carrying
 * the same type. PageViewClient keeps link navigation inside this view and swaps to an error
 * background on failure; ProgressChromeClient drives the bar.
 */
package com.lorvavio.web.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorvavio.message.ui.NewMessageHomePagerActivity;
import com.lorvavio.view.activitys.TabsActivity;
import com.torsarex.aiqianbang.R;

public class OpenUrlAct extends BaseActivity2{
    private WebView myWebView;
    private TextView title_ActivityName, backtext;
    private ImageView title_back;
    /**
     * Scaled 0 to 100 to match the WebView progress callback, and hidden once it reaches 100.
     */
    ProgressBar pb;
    /**
     * Read from the "url" extra; also used as the history URL of the blank page shown after a load
     * error.
     */
    String url;
    //类型判定，决定返回时跳转的页面
    String type = "";

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        // Set to a single space, so the header shows no text, and page titles never replace it.
        title_ActivityName.setText(" ");
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView) findViewById(R.id.backtext);
    }

    /**
     * 实例化监听器
     */
    @Override
    public void setListener() {
        // Both controls share one handler, onClick, and take the same branch there.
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
        // getStringExtra gives null when the extra is absent; both back paths handle that, since
        // TextUtils.isEmpty treats null as empty and "2".equals(type) is false for null.
        type = getIntent().getStringExtra("type");
        myWebView = (WebView) findViewById(R.id.webview);
        // Transparent colour first so the loading drawable set next shows behind the page until
        // content draws.
        myWebView.setBackgroundColor(0);
        myWebView.setBackgroundResource(R.drawable.loding);
        myWebView.loadUrl(url);

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存使用模式

        // Exposes this activity object to page scripts under the name java2js.
        myWebView.addJavascriptInterface(this, "java2js");
        myWebView.setWebViewClient(new PageViewClient());// 设置视图
        myWebView.setWebChromeClient(new ProgressChromeClient());// 设置进度
        // Called here, after setContentView, so findViewById in initView finds the header views.
        initView();
        setListener();
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View v) {
        // Empty type sets result code 3 with an empty Intent and finishes; type "2" or "3" starts
        // NewMessageHomePagerActivity with that type and finishes; any other value, such as "5",
        // does nothing and the screen stays open.
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                if (TextUtils.isEmpty(type)) {
                    Intent intent=new Intent();
                    setResult(3, intent);
                    finish();
                } else {
                    if ("2".equals(type)) {
                        Intent intent2 = new Intent(OpenUrlAct.this, NewMessageHomePagerActivity.class);
                        intent2.putExtra("type", "2");
                        startActivity(intent2);
                        finish();
                    } else if ("3".equals(type)) {
                        Intent intent2 = new Intent(OpenUrlAct.this, NewMessageHomePagerActivity.class);
                        intent2.putExtra("type", "3");
                        startActivity(intent2);
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press acts, not auto-repeats. Routing matches onClick,
        // except that the empty-type result Intent names TabsActivity. super.onKeyDown still runs
        // afterwards in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(type)) {
                setResult(3, new Intent(OpenUrlAct.this, TabsActivity.class));
                finish();
            } else {
                if ("2".equals(type)) {
                    Intent intent2 = new Intent(OpenUrlAct.this, NewMessageHomePagerActivity.class);
                    intent2.putExtra("type", "2");
                    startActivity(intent2);
                    finish();
                } else if ("3".equals(type)) {
                    Intent intent2 = new Intent(OpenUrlAct.this, NewMessageHomePagerActivity.class);
                    intent2.putExtra("type", "3");
                    startActivity(intent2);
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //=======================================================
    // WebViewClient
//=======================================================
    // 这是处理WebView请求入口，该子类会拦截
    private class PageViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView and true is returned, so navigation
            // stays in this activity.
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
            // Switches automatic image loading on after a page finishes if it was off; nothing
            // shown here switches it off.
            if (!myWebView.getSettings().getLoadsImagesAutomatically()) {
                myWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the failed page with empty HTML, using url (the activity field, not
            // failingUrl) as the history entry, then shows the error drawable behind it.
            myWebView.loadDataWithBaseURL(null, "",
                    "text/html", "utf-8", url);
            myWebView.setBackgroundResource(R.drawable.error);
        }
    }

    //=======================================================
    // WebViewProcess
//=======================================================
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden, and no shown code makes it visible again, so later page
            // loads show no progress.
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
        }

        /**
         * Page titles are ignored; the header keeps its blank text.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * The alert, prompt and confirm hooks all defer to the WebChromeClient defaults.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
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
}

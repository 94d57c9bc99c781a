/*
 * Screen that shows a protocol page in a WebView. onCreate inflates the layout and then calls
 * initView, initData and setListener in that order, so the views exist before the page loads and
 * before listeners are attached. The address is ApiConstants.PROTOCOL followed by the "ID" string
 * extra, loaded through WebViewHelper. The back image and the back text both finish the activity.
 */
package com.lorvavio.Touzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.web.ui.WebViewHelper;
import com.torsarex.aiqianbang.R;

public class ShowProtocolActivity extends BaseActivity2{
    private TextView backtext;
    private TextView showpro_Touzi_Queren;
    private WebView showpro_linear_webview;
    private TextView title_ActivityName;
    private ImageView title_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_protocol_activity_ui);
        initView();//初始化控件
        initData();//初始化数据
        setListener();//设置监听
    }

    @Override
    public void onClick(View view) {
        // Only the two back views use this activity as their listener; any other id falls through
        // the switch without effect.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("查看协议");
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
        Intent mIntent=getIntent();
        // A missing extra gives null, which string concatenation turns into the text "null" at the
        // end of the address.
        String Id=mIntent.getStringExtra("ID");
        loadWebView(Id);
    }

    private void loadWebView(String ID) {
        WebViewHelper mWebviewHelper=new WebViewHelper(ApiConstants.PROTOCOL+ID,showpro_linear_webview);
        mWebviewHelper.createWebView();
    }
}

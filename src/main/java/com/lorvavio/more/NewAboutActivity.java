/*
 * Shows the about screen. onCreate wires the views, then fires two independent GET requests:
 * AboutResultCallback fills image_url_microblog and WeixinUrlCallback fills image_url_wechat. Taps
 * on the microblog or WeChat row open their viewer only after the matching URL has arrived; before
 * that, or after a failed request, the tap does nothing. The back arrow and back text both close
 * the screen, and the feedback row opens the suggestion screen.
 */
package com.lorvavio.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.lorvavio.about.ui.AboutMicroblog;
import com.lorvavio.about.ui.AboutWeixinActivity;
import com.lorvavio.about.ui.NewAbout_suggest_activity;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

//关于
public class NewAboutActivity extends BaseActivity2 {
    private int versionCode = 5;

    LinearLayout about_microblog;

    private String phoneNumber = ApiConstants.PHONENUMBER;
    private TextView backtext;
    private ImageView title_back;
    private TextView title_ActivityName;

    /**
     * These fields are package-visible so the result callbacks can write them. An empty string
     * means not loaded yet, which onClick checks with TextUtils.isEmpty.
     */
    String image_url_microblog = "";
    String image_url_wechat = "";
    String agent_phone = "";
    String address = "";
    private RelativeLayout about_real_yijian;
    private RelativeLayout about_real_weixin;

    private ImageView about_iv_yijian_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_about_ui_activity);
        // initView must run before setListener, which calls methods on the views it finds; in the
        // other order they would still be null.
        initView();
        initData();
        setListener();

        // Both requests are asynchronous and their callbacks may finish in either order; each
        // writes only its own field.
        about();
        toGetWeixinURL();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://左部返回
                finish();
                break;
            case R.id.backtext:
                finish();

                break;

            case R.id.about_real_yijian:
                startActivity(new Intent(this,NewAbout_suggest_activity.class));
                break;

            case R.id.about_microblog:
                if (!TextUtils.isEmpty(image_url_microblog)) {
                    Intent intent = new Intent(this, AboutMicroblog.class);
                    intent.putExtra("url", image_url_microblog);
                    startActivity(intent);
                }
                break;

            case R.id.about_real_weixin:
                // The extra key here is "url1", while the microblog screen gets "url"; a renamed
                // key must match what the target activity reads.
                if (!TextUtils.isEmpty(image_url_wechat)) {
                    Intent intent = new Intent(this, AboutWeixinActivity.class);
                    intent.putExtra("url1",image_url_wechat );
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initView() {
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("关于示例应用");

        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView)findViewById(R.id.backtext);

        about_microblog = (LinearLayout) findViewById(R.id.about_microblog);

        about_iv_yijian_btn = (ImageView)findViewById(R.id.about_iv_yijian_btn);
        about_real_weixin = (RelativeLayout)findViewById(R.id.about_real_weixin);
        about_real_yijian = (RelativeLayout)findViewById(R.id.about_real_yijian);

    }

    @Override
    public void setListener() {
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);

        about_microblog.setOnClickListener(this);
        about_iv_yijian_btn.setOnClickListener(this);
        about_real_weixin.setOnClickListener(this);
        about_real_yijian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        phoneNumber = ApiConstants.PHONENUMBER;
    }

    private void about() {
        //访问网络API
        LogonEngine login = new LogonEngine(this);
        login.setPostResult(new AboutResultCallback(this));
        Map<String, String> params = new HashMap<String, String>();
        // The endpoint constant is used directly, without UrlUtils.buildUrl, and the empty map
        // sends no parameters.
        login.getData(Request.Method.GET, ApiConstants.ABOUT, params);
    }

    /**
     * 微信二维码
     */
    private void toGetWeixinURL() {
        LogonEngine login = new LogonEngine(getApplicationContext());
        login.setPostResult(new WeixinUrlCallback(this));
        Map<String, String> params = new HashMap<String, String>();
        login.getData(Request.Method.GET, ApiConstants.GETERWEIMA, params);
    }
}

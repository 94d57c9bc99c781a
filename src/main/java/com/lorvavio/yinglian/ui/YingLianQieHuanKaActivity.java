/*
 * Replaces the bound debit card: the user enters a new card number, which is posted with the token
 * to the bind-card endpoint. onCreate reads the token, then initView fills the title and the
 * holder's name and phone from the launching intent's extras. setListener sends clicks to onClick,
 * which re-reads and trims the entered number before dispatching and starts the request from the
 * confirm button.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.utils.CupInfoLoader;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class YingLianQieHuanKaActivity extends BaseActivity2 {


    private String carnum;
    private SharedPreferences mSharedPreferences2;
    //新借记卡号
    private EditText car_num;
    ImageButton but_delectword_id;
    private Button queding_button;
    private TextView title_ActivityName;
    //标题文字
    String title = "切换银行卡";
    private ImageView title_back;
    private TextView name;
    private TextView phonenum;
    private String token;
    private TextView backtext;
    //提示文字
    private TextView des;
    private String car_numStr;
    private String money;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinglian_qiehuanka);
        mSharedPreferences2/*储存*/=getSharedPreferences("user",Context.MODE_PRIVATE);
        token = mSharedPreferences2.getString("token", "");
        initView();
        setListener();

    }

    @Override
    public void onClick(View v) {
        //新借记卡号 去掉头尾空格
        car_numStr = car_num.getText().toString().trim();
        // car_numStr has just been re-read and trimmed on this click, whatever the button, so
        // boundCard sends the text as it stood at the last tap. Leading and trailing spaces are
        // dropped, but inner spaces are kept.
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            // This button opens the supported-bank list rather than clearing the field.
            case R.id.but_delectword_id1:
                //跳转支持的银行列表
                startActivity(new Intent(YingLianQieHuanKaActivity.this,YingLianSupBankActivity.class));
                break;
            case R.id.queding_button:
                // No local check runs before the request, so an empty trimmed number is posted as
                // an empty card parameter.
                DialogUtils.showProgressDialog(YingLianQieHuanKaActivity.this, "正在绑定银行卡...");
                boundCard();
                break;
        }
    }

    /**
     * Reloads card information through CupInfoLoader, using IQBApplication's context rather than
     * this activity. Nothing in this class calls it; it is package-visible, so callers in this
     * package can.
     */
    final void toGetInfo(){
        CupInfoLoader.getCupInfo(IQBApplication.getContext());
    }
    /**
     * 绑卡
     */
    private void boundCard() {
        // The token is appended with no separator. As in the other screens, the callback, here
        // SwitchCardCallback, is set before getData.
        String get_url = ApiConstants.YINGLIAN_BONDCARD
                + token;
        Map<String, String> params = new HashMap<String, String>();
        // 借记卡号
        params.put("card", car_numStr);
        LogonEngine mLogonEngine = new LogonEngine(
                YingLianQieHuanKaActivity.this);
        // 结果回调
        mLogonEngine.setPostResult(new SwitchCardCallback(
                YingLianQieHuanKaActivity.this));
        mLogonEngine.getData(1, get_url, params);
    }

    @Override
    public void initView() {
        // getExtras returns null when the intent carries no extras, so this screen must be
        // launched with a bundle holding username, userphone and title, or the next line throws. A
        // missing title key makes getString return null, which replaces the field's default title
        // text.
        Bundle extras = getIntent().getExtras();
        //姓名
        String username = extras.getString("username");
        //绑定手机号
        String userphone=extras.getString("userphone");
        //标题文字
        title=extras.getString("title");
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText(title);
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView)findViewById(R.id.backtext);
        //跳转支持的银行列表键
        but_delectword_id = (ImageButton)findViewById(R.id.but_delectword_id1);
        name = (TextView) findViewById(R.id.name);
        phonenum = (TextView) findViewById(R.id.phonenum);
        //新借记卡号输入框
        car_num = (EditText) findViewById(R.id.carnum);
        name.setText(username);
        phonenum.setText(userphone);
        // The hint below embeds the account holder's name from the extras, telling the user the
        // new card must be in that name.
        des = (TextView) findViewById(R.id.des);
        //提示文字
        des.setText("该银行卡开户姓名必须为"+username+"，否则会提交失败");
        queding_button = (Button) findViewById(R.id.queding_button);
        car_num.addTextChangedListener(new SwitchCardTextWatcher(YingLianQieHuanKaActivity.this));
    }
    @Override
    public void setListener() {
        queding_button.setOnClickListener(this);
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
        but_delectword_id.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }
}

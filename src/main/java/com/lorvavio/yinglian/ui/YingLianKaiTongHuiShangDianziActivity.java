/*
 * Collects a name, an ID number of at least 18 characters and a debit card number, checks them on
 * the confirm button, and then posts the card number to the card-info endpoint. onCreate loads the
 * session token and the card's mobile number from two preference files. initView then binds the
 * views and gives each input its own text watcher, and setListener sends every click to onClick.
 * The request methods share the token and the three input strings held in fields. kaihu sends all
 * of them, plus the mobile number, to the account-opening endpoint with a separate callback.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.torsarex.aiqianbang.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class YingLianKaiTongHuiShangDianziActivity extends BaseActivity2 {

    private TextView title_ActivityName;
    private ImageView title_back;
    private TextView backtext;
    private Button look;
    private TextView xieyi;
    private CheckBox checkBox1;
    private Button queding_button;
    ImageButton but_delectword_id1, but_delectword_id2, but_delectword_id3;

    /**
     * The confirm branch checks these cached strings, not the EditText contents, and both request
     * methods send them unchanged. They start empty, so an untouched form fails the first check.
     */
    String name_Str = "";
    String num_Str = "";
    String car_numStr = "";

    EditText name, num, car_num;

    /**
     * token is appended to both request URLs, while cardMobile is sent only by kaihu, as the phone
     * parameter. Both fall back to the empty string when the preference is missing.
     */
    private String token;
    private String cardMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinglian_kaitonghuishang_dianzi);
        // Two preference files are read: cup_data for the card's bound mobile number and user for
        // the session token. Both reads happen before initView, so the fields are set before any
        // click can start a request.
        SharedPreferences mSharedPreferences =
                getSharedPreferences("cup_data", Context.MODE_PRIVATE);
        SharedPreferences mSharedPreferences2/* 储存 */= getSharedPreferences("user",
                Context.MODE_PRIVATE);
        token = mSharedPreferences2.getString("token", "");
        cardMobile = mSharedPreferences.getString("cardMobile", "");
        // initView must run before setListener, because setListener attaches listeners to the
        // views that initView looks up. In the other order those fields would still be null.
        initView();
        setListener();

    }


    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The agreement checkbox is read on every click, before the switch, so the confirm branch
        // sees its state at the moment of the tap. The checkbox is itself registered for clicks,
        // but its id falls through to default.
        boolean check = checkBox1.isChecked();
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            // The look button closes the screen just like the back controls.
            case R.id.look:
                finish();
                break;
            // 托管协议
            case R.id.xieyi:
                startActivity(new Intent(YingLianKaiTongHuiShangDianziActivity.this,
                        ShowXieyiActivity.class));
                break;
            // 点击清空用户姓名
            case R.id.but_delectword_id1:
                name.setText("");
                break;
            // 点击清空身份证号码
            case R.id.but_delectword_id2:
                num.setText("");
                break;
            // 点击清空借记卡号码
            case R.id.but_delectword_id3:
                car_num.setText("");
                break;
            // 点击确定按钮
            case R.id.queding_button:
                // 判断用户姓名是否输入 为空或者没有输入
                if (!name_Str.isEmpty() && !name_Str.equals("")) {
                    // 判断身份证号是否输入 为空或者没有输入
                    if (!num_Str.isEmpty() && !num_Str.equals("")) {
                        // 判断身份证号码位数
                        if (num_Str.length() < 18) {
                            // The checks run in the order name, ID, ID length, card, agreement,
                            // and the first failure shows a toast and stops. The length check is
                            // only a lower bound: a 15-character ID is rejected here, but 18 or 19
                            // characters both pass.
                            Toast.makeText(YingLianKaiTongHuiShangDianziActivity.this, "您的身份证号码位数不够",
                                    Toast.LENGTH_SHORT).show();
                            // return leaves onClick before the card check, so no request is sent.
                            return;
                        }
                        // 判断借记卡号是否输入 为空或者没有输入
                        if (!car_numStr.isEmpty() && !car_numStr.equals("")) {
                            // 判断客户是否同意开户协议
                            if (!check) {
                                Toast.makeText(YingLianKaiTongHuiShangDianziActivity.this, "请选择同意汇融通托管协议",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The progress dialog opens before the request and is not closed
                            // anywhere in this class. The result goes to the callback that
                            // getCardInfo sets.
                            DialogUtils.showProgressDialog(YingLianKaiTongHuiShangDianziActivity.this,
                                    "正在请求网络");
                            // Only the card-info request starts from here; kaihu is not called
                            // anywhere in this class.
                            getCardInfo();
                        } else {
                            Toast.makeText(YingLianKaiTongHuiShangDianziActivity.this, "您未输入借记卡号，请输入借记卡号",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(YingLianKaiTongHuiShangDianziActivity.this, "您未输入身份证号，请输入身份证号",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(YingLianKaiTongHuiShangDianziActivity.this, "您未输入用户姓名，请输入姓名",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查借记卡是否合法
     */
    private void getCardInfo() {
        // The token is appended to the endpoint constant as is, with no separator added here. With
        // no saved token, the URL is just the constant.
        String get_url =
                ApiConstants.GET_CARD_INFO + token;
        Map<String, String> params = new HashMap<String, String>();
        // 借记卡号
        params.put("card", car_numStr);
        // A new LogonEngine is built for each request, and the callback is set before getData so
        // the response has a receiver.
        LogonEngine mLogonEngine = new LogonEngine(
                YingLianKaiTongHuiShangDianziActivity.this);
        // 结果回调
        mLogonEngine.setPostResult(new KaiTongRejectCallback(
                YingLianKaiTongHuiShangDianziActivity.this));
        // Only the card number is posted. The name and ID are checked locally but not sent with
        // this request.
        mLogonEngine.getData(1, get_url, params);
    }

    /**
     * 开户
     */
    final void kaihu() {
        // Unlike getCardInfo, kaihu opens its own progress dialog. It is package-visible and
        // final, so other classes in this package can call it but not override it.
        DialogUtils.showProgressDialog(YingLianKaiTongHuiShangDianziActivity.this, "正在请求网络");
        String get_url =
                ApiConstants.YINGLIAN_KAIHU + token;
        // The four parameters are sent as the fields hold them, with no trimming or rechecking
        // here. phone is the mobile number read from cup_data in onCreate, not anything typed on
        // this screen.
        Map<String, String> params = new HashMap<String, String>();
        // 姓名
        params.put("name", name_Str);
        // 身份证
        params.put("idcard", num_Str);
        // 手机号
        params.put("phone", cardMobile);
        // 借记号
        params.put("bankcard", car_numStr);
        LogonEngine mLogonEngine = new LogonEngine(
                YingLianKaiTongHuiShangDianziActivity.this);
        // 结果回调
        mLogonEngine.setPostResult(new ShangDianziResultCallback(
                YingLianKaiTongHuiShangDianziActivity.this));
        mLogonEngine.getData(1, get_url, params);
    }

    @Override
    public void initView() {
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("开通徽商银行电子交易账户");
        title_ActivityName.setTextSize(16);
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView) findViewById(R.id.backtext);
        xieyi = (TextView) findViewById(R.id.xieyi);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        // 用户名清除键。身份证号码清除键。借记卡号码清除键
        but_delectword_id1 = (ImageButton) findViewById(R.id.but_delectword_id1);
        but_delectword_id2 = (ImageButton) findViewById(R.id.but_delectword_id2);
        but_delectword_id3 = (ImageButton) findViewById(R.id.but_delectword_id3);
        // 用户姓名 ，身份证号码
        name = (EditText) findViewById(R.id.name);
        num = (EditText) findViewById(R.id.num);
        car_num = (EditText) findViewById(R.id.car_num);
        look = (Button) findViewById(R.id.look);
        // 确定按钮
        queding_button = (Button) findViewById(R.id.queding_button);
        // 输入框text监听
        name.addTextChangedListener(new NameTextWatcher(
                YingLianKaiTongHuiShangDianziActivity.this));
        // Each input gets its own watcher built around this activity. The watchers and the clear
        // buttons are the only hooks this class attaches to the three inputs.
        num.addTextChangedListener(new NumTextWatcher(
                YingLianKaiTongHuiShangDianziActivity.this));
        car_num.addTextChangedListener(new CarNumTextWatcher(
                YingLianKaiTongHuiShangDianziActivity.this));
    }

    @Override
    public void setListener() {
        // Every view uses this activity as its listener, so all clicks go through the single
        // onClick switch keyed on view id.
        queding_button.setOnClickListener(this);
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
        look.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        checkBox1.setOnClickListener(this);
        but_delectword_id1.setOnClickListener(this);
        but_delectword_id2.setOnClickListener(this);
        but_delectword_id3.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }
}

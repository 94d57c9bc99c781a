/*
 * Withdraws funds from the electronic trading account to the bound card. onCreate reads the token
 * and withdrawable balance from the user preferences. initView then shows either a masked card
 * number or an institution summary from the card preferences, and initData displays the balance.
 * On confirm, onClick reads cup_status and either offers a dialog leading to phone verification,
 * account opening or card binding, or opens the withdrawal web view with the token and amount in
 * its URL. For institutions other than the one named in onClick, the amount must first pass a zero
 * check, a 500,000 cap and a balance check.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.rsa2.RsaSigner;
import com.torsarex.aiqianbang.R;

@SuppressLint("SimpleDateFormat")
public class YingLianTixianActivity extends BaseActivity2 {

    EditText yinglian_money;
    private String carnum;
    SharedPreferences mSharedPreferences;
    private SharedPreferences mSharedPreferences2;
    private Button queding_button;
    private String token;
    private TextView backtext;
    ImageButton but_delectword_id;
    /**
     * money starts as "0" and is the only amount onClick reads; onClick never reads the EditText
     * text directly.
     */
    String money="0";
    private String money2;
    //可提现余额
    private String cup_money;
    //余额显示
    private TextView tixian_money;
    //银行卡尾号
    private TextView yinglian_carnum;
    private String inst_name;
    //输入框
    private LinearLayout input;
    private TextView title_ActivityName;
    private ImageView title_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinglian_tixian);
        //储存借记卡信息
        mSharedPreferences=getSharedPreferences("cup_data",Context.MODE_PRIVATE);
        //储存个人信息
        mSharedPreferences2/*储存*/=getSharedPreferences("user",Context.MODE_PRIVATE);
        // Both preference files are opened before initView, which reads inst_name, sample, cardNo
        // and single_limit from cup_data. cup_money is read once with the default "0". It is both
        // displayed and used as the upper limit in the balance check, where an empty string counts
        // as 0.
        token = mSharedPreferences2.getString("token", "");
        //可提现余额
        cup_money = mSharedPreferences2.getString("cup_money", "0");
        // initView runs before initData because initData writes into tixian_money, which initView
        // looks up.
        initView();
        initData();
        setListener();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            case R.id.but_delectword_id1:
                // 清空提现金额
                yinglian_money.setText("");
                break;
            case R.id.queding_button:
                // The status is read fresh on each tap, so a status changed elsewhere while this
                // screen is open is picked up. The values "0", "1" and "2" each open a confirm
                // dialog and stop there. Any other value, including the empty default, goes on to
                // the withdrawal.
                String staus = mSharedPreferences2.getString("cup_status", "");
                //根据状态进入到不同的页面
                //手机号未认证
                if("0".equals(staus)){
                    AlertDialog.Builder builder=new AlertDialog.Builder(YingLianTixianActivity.this);
                    builder.setMessage("手机号未认证,立即认证？").setTitle("提示");
                    builder.setNegativeButton("取消", new DismissDialogListener(YingLianTixianActivity.this));
                    builder.setPositiveButton("确定", new GoToPhoneNumListener(YingLianTixianActivity.this));
                    builder.create().show();
                    //银联账户未开通
                }else if("1".equals(staus)){
                    AlertDialog.Builder builder=new AlertDialog.Builder(YingLianTixianActivity.this);
                    builder.setMessage("您未开通银联账户,立即开通？").setTitle("提示");
                    builder.setNegativeButton("取消", new CancelDialogListener(YingLianTixianActivity.this));
                    builder.setPositiveButton("确定", new OpenKaiTongListener(YingLianTixianActivity.this));
                    builder.create().show();
                    //未绑定银行卡
                }else if("2".equals(staus)){
                    AlertDialog.Builder builder=new AlertDialog.Builder(YingLianTixianActivity.this);
                    builder.setMessage("您未绑定银行卡,立即绑卡？").setTitle("提示");
                    builder.setNegativeButton("取消", new CloseDialogListener(YingLianTixianActivity.this));
                    builder.setPositiveButton("确定", new BindBankCardListener(YingLianTixianActivity.this));
                    builder.create().show();
                    //徽商托管提现
                }else if("徽商银行".equals(inst_name)){
                    Intent intent = new Intent(YingLianTixianActivity.this,
                    YingLianTixianWebViewActivity.class);
                    Bundle mBundle = new Bundle();
                    try {
                        money2 = RsaSigner.getSignByPublicKey(money);// 加密提现金额
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The url extra is made of the endpoint, the token and an amount query
                    // parameter built from money; no URL encoding is applied here.
                    mBundle.putString("url", ApiConstants.YINGLIAN_TIXIAN
                            + token+ "&amount=" + money);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    finish();
                    //其他机构提现
                }else{
                    // d stays 0.00 if parsing fails, so a non-numeric amount lands in the zero
                    // branch. A lone space is mapped to "0" first; other blanks such as "" throw
                    // inside parseDouble and end the same way. For example, "0.005" parses to
                    // 0.005, which is below 0.01 and rejected as zero, while "0.01" goes on to the
                    // next check.
                    double d = 0.00;
                    try {
                        d = Double.parseDouble(money.equals(" ")? "0":money);
                    } catch (Exception e1) {
                        // 金额无效时按0处理
                    }
                    //提现金额为零
                    if (d<0.01) {
                        Toast.makeText(YingLianTixianActivity.this, "提现金额不能为0", Toast.LENGTH_SHORT).show();
                        //大于50万
                    }else if(d > 500000){
                        Toast.makeText(YingLianTixianActivity.this, "您的提现额度大于50万元，请去往web端操作", Toast.LENGTH_SHORT).show();
                        //判断提现余额是否够
                    }else if(Double.parseDouble(money.equals(" ")? "0":money)>Double.parseDouble(cup_money.equals("")? "0":cup_money)){
                        Toast.makeText(YingLianTixianActivity.this, "您的提现额度大于当前余额。", Toast.LENGTH_SHORT).show();
                    }else{
                        queding_button.setClickable(false);
                        queding_button.setEnabled(true);
                        Intent intent = new Intent(YingLianTixianActivity.this,
                        YingLianTixianWebViewActivity.class);
                        Bundle mBundle = new Bundle();
                        try {
                            money2 = RsaSigner.getSignByPublicKey(money);// 加密提现金额
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        mBundle.putString("url", ApiConstants.YINGLIAN_TIXIAN
                                + token+ "&amount=" + money);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        finish();
                    }
                }
                // These lines run after every branch of the status check, including after a dialog
                // is shown or finish is called. So the button is enabled again whenever the screen
                // stays open.
                queding_button.setClickable(true);
                queding_button.setEnabled(true);
                break;
        }
    }

    @Override
    public void initView() {
        inst_name=mSharedPreferences.getString("inst_name", "");
        String sample=mSharedPreferences.getString("sample", "");
        //输入框
        input = (LinearLayout) findViewById(R.id.input);
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("提现 ");

        title_back = (ImageView) findViewById(R.id.title_back);
        tixian_money = (TextView) findViewById(R.id.tixian_money);
        backtext = (TextView) findViewById(R.id.backtext);
        but_delectword_id = (ImageButton) findViewById(R.id.but_delectword_id1);
        //银行卡尾号
        yinglian_carnum = (TextView) findViewById(R.id.yinglian_carnum);
        String cardNo = mSharedPreferences.getString("cardNo", "");
        String single_limit=mSharedPreferences.getString("single_limit", "");
        // Masking applies only when single_limit is "0" or empty. Otherwise the institution name
        // and the sample tail number are shown instead.
        if(single_limit.equals("0")||single_limit.equals("")){
            int len =cardNo.length();
            // With 8 characters or fewer, setText is not called and the view keeps its layout
            // text. For example, the 16-character "1234567890123456" gets 8 stars and becomes
            // "1234********3456".
            if(len>8){
                // 保留前四位和后四位，中间用*遮盖
                StringBuffer stringBuffer = new StringBuffer(cardNo);
                String star = "";
                for (int i = 0; i < len-8; i++) {
                    star = star + "*";
                }
                // replace swaps indices 4 up to, but not including, len-4 for exactly len-8 stars,
                // so the length stays the same.
                stringBuffer.replace(4, len-4, star);
                yinglian_carnum.setText(stringBuffer.toString());
            }
        }else{
            yinglian_carnum.setText(inst_name+"  尾号为"+sample);
        }
        //提现金额
        yinglian_money = (EditText) findViewById(R.id.yinglian_money);
        queding_button = (Button) findViewById(R.id.queding_button);
        //监听输入框
        yinglian_money.addTextChangedListener(new MoneyTextWatcher(YingLianTixianActivity.this));
    }

    @Override
    public void setListener() {
        queding_button.setOnClickListener(this);
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
        but_delectword_id.setOnClickListener(this);
        yinglian_carnum.setOnClickListener(this);
        input.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the balance as read in onCreate; it is not refreshed while the screen stays open.
        tixian_money.setText("徽商银行电子交易账户余额: " + cup_money + "元");

    }
}

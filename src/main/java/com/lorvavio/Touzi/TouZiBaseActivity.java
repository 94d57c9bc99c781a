package com.lorvavio.Touzi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.hongbao.HongbaoActivity;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.lorvavio.rsa2.RsaSigner;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.yinglian.ui.YingLianCongziActivity;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 投资页的共同部分：控件、红包/加息券的选择、充值、账户与银联状态的提示，以及刷新账户信息、项目进度和投资的请求。
 * 定期（TouZiActivityNew）和网堡强（TouZiActivityWBQ）各自接上自己的布局、监听、提示和回调。
 * 调用方传入 "developmentsActivityEntity"（Project_ShowEntity）和 "whereFrom"。
 */
abstract class TouZiBaseActivity extends BaseActivity2 {
    EditText touzi_touzi_jine;// 投资金额
    EditText touzi_jianglijin_shiyong;// 使用奖励金
    TextView touzi_zhanghu_yue;// 账户余额
    TextView touzi_jianglijin_yue;// 奖励金余额
    TextView TextView02;
    TextView touzi_jianglijin_quanyong;
    TextView wj_touzi_xuanze;// 已选择的奖励金（定期）/红包/加息券
    TextView wj_left_money;// 还需投资
    View touzi_jiangli_xianshi;
    View wj_hongbao_use, wj_hongbao_unuse, wj_jiaxijuan_use, wj_jiaxijuan_unuse;
    ProgressBar progressBar1;
    String haixujine;// 还需投资金额
    String jineStr;
    int money;// 通过校验的投资金额
    SharedPreferences sp;// "ids"
    Project_ShowEntity entity;
    SharedPreferences user;
    SharedPreferences cup_data;
    private String whereFrom;

    abstract int layout();

    // 投资按钮
    abstract void touzi();

    // 未登录
    abstract void loginPrompt();

    // 手机号未认证
    abstract void BooleanPhoneIsRegest();

    // 未开通银联账户
    abstract void BooleanIsAccountRegest();

    // 未绑定银行卡
    abstract void BooleanIsBondCard(SharedPreferences cup_data);

    // 选择页返回时，提示是否正显示使用的奖励金
    boolean showsReward() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        sp = getSharedPreferences("ids", Context.MODE_PRIVATE);
        user = getSharedPreferences("user", Context.MODE_PRIVATE);
        cup_data = getSharedPreferences("cup_data", Context.MODE_PRIVATE);
        initView();
        initData();
        setListener();
        DialogUtils.showProgressDialog(this, "获取数据中\r\n请稍后..");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_ActivityName)).setText("投资");
        touzi_touzi_jine = (EditText) findViewById(R.id.touzi_touzi_jine);
        touzi_jianglijin_shiyong = (EditText) findViewById(R.id.touzi_jianglijin_shiyong);
        touzi_zhanghu_yue = (TextView) findViewById(R.id.touzi_zhanghu_yue);
        touzi_jianglijin_yue = (TextView) findViewById(R.id.touzi_jianglijin_yue);
        TextView02 = (TextView) findViewById(R.id.TextView02);
        touzi_jianglijin_quanyong = (TextView) findViewById(R.id.touzi_jianglijin_quanyong);
        wj_touzi_xuanze = (TextView) findViewById(R.id.wj_touzi_xuanze);
        wj_left_money = (TextView) findViewById(R.id.wj_left_money);
        touzi_jiangli_xianshi = findViewById(R.id.touzi_jiangli_xianshi);
        wj_hongbao_use = findViewById(R.id.wj_hongbao_use);
        wj_hongbao_unuse = findViewById(R.id.wj_hongbao_unuse);
        wj_jiaxijuan_use = findViewById(R.id.wj_jiaxijuan_use);
        wj_jiaxijuan_unuse = findViewById(R.id.wj_jiaxijuan_unuse);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        entity = (Project_ShowEntity) intent.getSerializableExtra("developmentsActivityEntity");
        whereFrom = intent.getStringExtra("whereFrom");
        // 新进入页面时没有选择红包
        sp.edit().putString("hongbaoId", "0").commit();
        ((TextView) findViewById(R.id.wjproject_name)).setText(entity.getName());
        ((TextView) findViewById(R.id.touzi_shouyi)).setText(rate(entity.getInterest_rate()));
        // 进度刷新前先按列表中的进度计算还需投资金额
        haixujine = new DecimalFormat("#.##").format((1 - getDouble(entity.getProgress())) * getDouble(entity.getBorrow_money()));
        jineStr = getDouble(haixujine) / 10000 + "万";
        wj_left_money.setText(jineStr);
    }

    @Override
    public void setListener() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.backtext).setOnClickListener(this);
        findViewById(R.id.xieyi).setOnClickListener(this);
        findViewById(R.id.touzi_chongzhi).setOnClickListener(this);
        findViewById(R.id.touzi_touzi).setOnClickListener(this);
        wj_hongbao_use.setOnClickListener(this);
        wj_jiaxijuan_use.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;
            case R.id.xieyi:
                Intent protocol = new Intent(this, ShowProtocolActivity.class);
                protocol.putExtra("ID", entity.getId());
                startActivity(protocol);
                break;
            case R.id.wj_hongbao_use:// 红包
            case R.id.wj_jiaxijuan_use:// 加息券
                sp.edit().putString("fromJXJ", v.getId() == R.id.wj_jiaxijuan_use ? "true" : "false").commit();
                Intent hongbao = new Intent(this, HongbaoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("developmentsActivityEntity", entity);
                bundle.putString("whereFrom", whereFrom);
                hongbao.putExtras(bundle);
                startActivityForResult(hongbao, 0);
                break;
            case R.id.touzi_chongzhi:// 充值
                if (accountReady()) {
                    Intent congzi = new Intent(this, YingLianCongziActivity.class);
                    congzi.putExtra("cardNum", cup_data.getString("cardNo", ""));
                    startActivity(congzi);
                }
                break;
            case R.id.touzi_touzi:// 投资
                touzi();
                break;
        }
    }

    // 未登录或银联账户未就绪时弹出对应的提示
    boolean accountReady() {
        if (TextUtils.isEmpty(user.getString("token", ""))) {
            loginPrompt();
            return false;
        }
        String cup_status = user.getString("cup_status", "");
        if ("0".equals(cup_status)) {
            BooleanPhoneIsRegest();
        } else if ("1".equals(cup_status)) {
            BooleanIsAccountRegest();
        } else if ("2".equals(cup_status)) {
            BooleanIsBondCard(cup_data);
        } else {
            return true;
        }
        return false;
    }

    void showDialog(String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("提示");
        builder.setNegativeButton("取消", negative);
        builder.setPositiveButton("确定", positive);
        builder.create().show();
    }

    /**
     * 投资：金额和奖励金用 RSA 公钥加密
     */
    void invest(int num, String rewardId, String rewardMoney, ResultCallback<String> callback) {
        DialogUtils.showProgressDialog(this, "正在投资\r\n请稍后..");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", entity.getId());
        map.put("reward_id", rewardId);
        try {
            map.put("amount", RsaSigner.getSignByPublicKey(num + ""));
            map.put("reward_money", RsaSigner.getSignByPublicKey(rewardMoney));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogonEngine engine = new LogonEngine(this);
        engine.setPostResult(callback);
        engine.getData(1, ApiConstants.YINGLIAN_TOUZI + user.getString("token", ""), map);
    }

    /**
     * 刷新账户信息
     */
    void refresh(ResultCallback<String> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            map.put("id", RsaSigner.getSignByPublicKey(user.getString("id", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogonEngine engine = new LogonEngine(this);
        engine.setPostResult(callback);
        engine.getData(1, ApiConstants.NEW_REFRESH_LOGON2 + user.getString("token", ""), map);
    }

    // 刷新项目进度
    void progress(String id, ResultCallback<String> callback) {
        LogonEngine engine = new LogonEngine(this);
        engine.setPostResult(callback);
        engine.getData(1, ApiConstants.REFURBISH_PROGRESS + id, new HashMap<String, String>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("newname")) && !"0".equals(sp.getString("hongbaoId", "0"))) {
                // 红包、加息券与奖励金不同时使用
                touzi_jianglijin_shiyong.setText("");
                if ("true".equals(sp.getString("fromJXJ", ""))) {
                    wj_touzi_xuanze.setText("您使用了加息券：" + sp.getString("percentage", "") + "%");
                } else {
                    wj_touzi_xuanze.setText("您使用了红包：" + sp.getString("hongbaomoney", "0") + "元");
                }
                wj_touzi_xuanze.setVisibility(View.VISIBLE);
            } else if (!showsReward()) {
                wj_touzi_xuanze.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 年化收益，如 "0.085" 显示为 "8.5%"
    String rate(String interest_rate) {
        return Double.parseDouble(String.format(Locale.US, "%.1f", getDouble(interest_rate) * 100)) + "%";
    }

    // 空串或非数字按 0 处理
    double getDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    int getInt(String str) {
        return (int) getDouble(str);
    }
}

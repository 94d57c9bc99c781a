package com.lorvavio.Touzi;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.project.bean.Project_DetalEntity;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 定期项目投资页：投资页（金额、奖励金、红包/加息券）和项目详情页。
 */
public class TouZiActivityNew extends TouZiBaseActivity {
    private View rel_rel, rel_rel2;// 投资页、详情页

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toLogon(true);
        RefurbishProgress(entity.getId());
        LogonEngine engine = new LogonEngine(this);
        engine.setPostResult(new ProjectDetailCallback(this));
        engine.getData(1, ApiConstants.XIANGMUDETAL + entity.getId(), new HashMap<String, String>());
    }

    @Override
    int layout() {
        return R.layout.touzi_activity_ui_new;
    }

    @Override
    public void initView() {
        super.initView();
        rel_rel = findViewById(R.id.rel_rel);
        rel_rel2 = findViewById(R.id.rel_rel2);
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.touzi_data)).setText(entity.getDuration() + "个月");
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.wjtouzipage).setOnClickListener(this);
        findViewById(R.id.wjxiangqingpage).setOnClickListener(this);
        touzi_touzi_jine.addTextChangedListener(new InvestAmountWatcher(this));
        touzi_jianglijin_shiyong.addTextChangedListener(new RewardAmountWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjtouzipage:
                rel_rel.setVisibility(View.VISIBLE);
                rel_rel2.setVisibility(View.GONE);
                break;
            case R.id.wjxiangqingpage:
                rel_rel.setVisibility(View.GONE);
                rel_rel2.setVisibility(View.VISIBLE);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    void touzi() {
        if (!accountReady()) {
            return;
        }
        double amount = getDouble(touzi_touzi_jine.getText().toString());
        if (amount < 0.01) {
            touzi_touzi_jine.setError("请输入投资金额");
            return;
        }
        // 金额未通过校验（输入框显示错误）
        if (touzi_touzi_jine.getError() != null) {
            return;
        }
        double yue = getDouble(touzi_zhanghu_yue.getText().toString().trim());
        double reward = getDouble(touzi_jianglijin_shiyong.getText().toString().trim());
        String rewardId = sp.getString("hongbaoId", "0");
        DecimalFormat df = new DecimalFormat("#0.00");
        String message = "您的账户余额不足,立即充值？";
        if (!"0".equals(rewardId)) {
            // 使用红包或加息券时不使用奖励金
            if (amount > yue) {
                showDialog(message, new CupStatusDialogListener(this, user, cup_data, df.format(amount - yue)), new TouZiNewDismissListener(this));
                return;
            }
        } else if (reward > 0) {
            if (amount > yue + reward) {
                showDialog(message, new CupStatusClickListener2(this, user, cup_data, df.format(amount - yue - reward)), new TouZiNewCloseListener(this));
                return;
            }
        } else if (amount > yue) {
            showDialog(message, new CupStatusClickListener(this, user, cup_data, df.format(amount - yue)), new DismissTipListener(this));
            return;
        }
        int num = getInt(touzi_touzi_jine.getText().toString());
        showDialog("您确定投资" + num + "元吗？", new TouZiNewConfirmListener(this, rewardId, num), new TouZiNewCancelListener(this));
    }

    @Override
    void loginPrompt() {
        showDialog("您未登陆，现在去登陆吗？", new OpenLoginRegisterListener(this), new DismissDialogListener(this));
    }

    @Override
    void BooleanPhoneIsRegest() {
        showDialog("手机号未认证,立即认证？", new OpenNewPhoneNumListener(this), new DismissAlertListener2(this));
    }

    @Override
    void BooleanIsAccountRegest() {
        showDialog("您未开通银联账户,立即开通？", new OpenOnlineSignListener(this), new DismissNoticeListener(this));
    }

    @Override
    void BooleanIsBondCard(SharedPreferences cup_data) {
        showDialog("您未绑定银行卡,立即绑卡？", new BindBankCardListener(this, cup_data), new DismissPromptListener2(this));
    }

    void touziNew(int num, String rewardId, String rewardMoney) {
        invest(num, rewardId, rewardMoney, new InvestStatusCallback(this, new AlertDialog.Builder(this)));
    }

    /**
     * 刷新账户信息，isRefurbish 时同时刷新页面上的余额
     */
    void toLogon(boolean isRefurbish) {
        refresh(new AccountInfoCallback(this, isRefurbish));
    }

    // 刷新项目进度
    void RefurbishProgress(String id) {
        progress(id, new ProjectProgressCallback(this));
    }

    // 项目详情页
    void setView2(Project_DetalEntity detal) {
        ((TextView) findViewById(R.id.xiangqing_nianhua)).setText("年化收益：" + rate(detal.getInterest_rate()));
        ((TextView) findViewById(R.id.xiangqing_data)).setText("期限：" + detal.getBorrow_duration() + "个月");
        ((TextView) findViewById(R.id.rongzi_jine_text)).setText("融资金额：" + detal.getBorrow_money() + "元");
        ((TextView) findViewById(R.id.rongzi_yue_text)).setText("剩余可投：" + detal.getNeed_money() + "元");
        ((TextView) findViewById(R.id.rongzi_data_text)).setText("到期日：" + detal.getRepayment_day());
        ((TextView) findViewById(R.id.rongzi_fanshi_text)).setText("还款方式：" + detal.getRepayment_type());
        ((TextView) findViewById(R.id.canping)).setText(detal.getProject_info());
        ((TextView) findViewById(R.id.canpingqingkuang_text)).setText(detal.getCompany_info());
        ((TextView) findViewById(R.id.iqianbangsuggess_text)).setText(detal.getIqb_info());
        ((TextView) findViewById(R.id.fengkong_text)).setText(detal.getBorrow_contorl());
    }

    // 已用奖励金时提示显示的是奖励金
    @Override
    boolean showsReward() {
        return !TextUtils.isEmpty(touzi_jianglijin_shiyong.getText().toString());
    }
}

package com.lorvavio.Touzi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;

/**
 * 网堡强（活期，项目类别 7/8）投资页。canTouZi（投资金额）和 canTouZi2（奖励金）都通过时才能投资。
 */
public class TouZiActivityWBQ extends TouZiBaseActivity {
    boolean canTouZi;// 投资金额通过校验
    boolean canTouZi2 = true;// 奖励金不超过余额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 进度刷新成功后再刷新账户信息
        RefurbishProgress(entity.getId());
    }

    @Override
    int layout() {
        return R.layout.touzi_activity_ui_wbq;
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.touzi_data)).setText("活期理财");
    }

    @Override
    public void setListener() {
        super.setListener();
        touzi_touzi_jine.addTextChangedListener(new AmountInputTextWatcher(this));
        touzi_jianglijin_shiyong.addTextChangedListener(new RewardAmountTextWatcher(this));
        // 上面两个监听改变金额或使用奖励金时会放弃已选的红包/加息券，随后隐藏其提示
        TextWatcher pickWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("0".equals(sp.getString("hongbaoId", "0"))) {
                    wj_touzi_xuanze.setVisibility(View.INVISIBLE);
                }
            }
        };
        touzi_touzi_jine.addTextChangedListener(pickWatcher);
        touzi_jianglijin_shiyong.addTextChangedListener(pickWatcher);
    }

    @Override
    void touzi() {
        if (!accountReady()) {
            return;
        }
        double amount = getDouble(touzi_touzi_jine.getText().toString());
        double yue = getDouble(touzi_zhanghu_yue.getText().toString().trim());
        double reward = getDouble(touzi_jianglijin_shiyong.getText().toString().trim());
        if (amount > yue + reward) {
            showDialog("您的账户余额不足,立即充值？", new TouZiWbqCupStatusListener(this, user, cup_data,
                    new DecimalFormat("#0.00").format(amount - yue - reward)), new TouZiWbqDismissListener(this));
        } else if (canTouZi && canTouZi2) {
            String rewardId = sp.getString("hongbaoId", "0");
            if ("0".equals(rewardId)) {
                showDialog("您确定投资" + money + "元吗？", new TouziNewConfirmListener(this, money, rewardId), new DismissConfirmListener(this));
            } else {
                showDialog("您已选择红包或加息券，确定投资" + money + "元吗？", new TouziNewRetryListener(this, money, rewardId), new DismissWarningListener(this));
            }
        }
    }

    @Override
    void loginPrompt() {
        showDialog("您未登陆，现在去登陆吗？", new StartLoginRegisterOnClickListener(this), new DismissDialogListener(this));
    }

    @Override
    void BooleanPhoneIsRegest() {
        showDialog("手机号未认证,立即认证？", new StartNewPhoneNumOnClickListener(this), new DismissAlertListener(this));
    }

    @Override
    void BooleanIsAccountRegest() {
        showDialog("您未开通银联账户,立即开通？", new StartElectronicAccountOnClickListener(this), new DismissDialogOnClickListener(this));
    }

    @Override
    void BooleanIsBondCard(SharedPreferences cup_data) {
        showDialog("您未绑定银行卡,立即绑卡？", new BindCardDialogListener(this, cup_data), new DismissPromptListener(this));
    }

    // 投资，使用输入框中的奖励金
    void touziNew(int num, String rewardId) {
        String rewardMoney = touzi_jianglijin_shiyong.getText().toString().trim();
        if (TextUtils.isEmpty(rewardMoney)) {
            rewardMoney = "0";
        }
        invest(num, rewardId, rewardMoney, new TouziErrorCodeCallback(this));
    }

    /**
     * 刷新账户信息，isRefurbish 时同时刷新页面上的余额
     */
    void toLogon(boolean isRefurbish) {
        refresh(new UserInfoRefreshCallback(this, isRefurbish));
    }

    // 刷新项目进度
    void RefurbishProgress(String id) {
        progress(id, new RefreshProgressCallback(this));
    }
}

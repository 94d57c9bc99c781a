/*
 * Fund statistics screen that reads stored amounts from the "user" preferences, formats each to
 * two decimals and shows them in six text views. This class only reads these figures, so they
 * reflect whatever was last saved there. The transaction_enable flag picks which balance fills the
 * top-left box.
 */
package com.lorvavio.userCenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.framework.view.BaseActivity2;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NewStatisticsAct extends BaseActivity2 {
	ImageView title_back;
	TextView title_ActivityName;
	private TextView backtext;//返回
	/**
	 * The four boxes of the statistics grid, filled in setUi with the selected balance, reward
	 * money, pending interest and capital.
	 */
	TextView statistics_left_top, statistics_right_top,
					statistics_left_bottom, statistics_right_bottom;
	TextView texInterestPaid;
	TextView texTotalBalance;
	private LinearLayout newstatic_act;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_usercender_moneystatistics);

		initView();	// 初始化布局资源
		// Must follow initView, since it attaches listeners to the views found there.
		setListener();
		setUi();    // 显示统计
	}

	@Override
	public void onClick(View v) {
		// Only the two back controls finish the screen; other ids, such as the newstatic_act
		// layout registered in setListener, fall through with no action.
		switch (v.getId()) {
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		}
	}

	/**
	 * 初始化布局资源和设置标题
	 */
	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("资金统计");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		texInterestPaid = (TextView) findViewById(R.id.texInterestPaid);
		texTotalBalance = (TextView) findViewById(R.id.texTotalBalance);
		statistics_left_top=(TextView)findViewById(R.id.statistics_left_top);
		statistics_right_top=(TextView)findViewById(R.id.statistics_right_top);
		statistics_left_bottom = (TextView) findViewById(R.id.statistics_left_bottom);
		statistics_right_bottom = (TextView) findViewById(R.id.statistics_right_bottom);
		newstatic_act=(LinearLayout)findViewById(R.id.newstatic_act);
	}

	/**
	 *设置点击事件
	 */
	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
		newstatic_act.setOnClickListener(this);
	}

	/**
	 * 实例化数据
	 */
	@Override
	public void initData() {}

	/**
	 * 显示统计结果
	 */
	private void setUi() {
		// Each amount is stored as text and defaults to "0" when the key is missing; the value
		// must be numeric or empty, or parseDouble throws.
		SharedPreferences userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		String total_rcv_interest = userPrefs.getString("total_rcv_interest", "0");
		String total_asset = userPrefs.getString("total_asset", "0");
		String account_money = userPrefs.getString("account_money", "0");
		String cup_money = userPrefs.getString("cup_money", "0");
		String reward_money = userPrefs.getString("reward_money", "0");
		String total_wait_interest = userPrefs.getString("total_wait_interest", "0");
		String total_capital = userPrefs.getString("total_capital", "0");

		// Locale.US fixes the decimal separator to '.', which matters because the formatted
		// strings are parsed back with Double.parseDouble below, where a comma separator would
		// fail.
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

		// An empty stored string counts as zero; e.g. "12.5" becomes 12.50 and "" becomes 0.00.
		total_rcv_interest = total_rcv_interest.equals("") ? "0" : total_rcv_interest;
		double double_tri = Double.parseDouble(total_rcv_interest);
		total_rcv_interest = df.format(double_tri);

		total_asset = total_asset.equals("") ? "0" : total_asset;
		double double_ta = Double.parseDouble(total_asset);
		total_asset = df.format(double_ta);

		account_money = account_money.equals("") ? "0" : account_money;
		double double_am = Double.parseDouble(account_money);
		account_money = df.format(double_am);

		cup_money = cup_money.equals("") ? "0" : cup_money;
		double double_cm = Double.parseDouble(cup_money);
		cup_money = df.format(double_cm);
		// 格式化后的 cup_money 与 account_money 之和
		double double_all = 0;
		// Sums the already rounded values, so the total matches the two parts: "12.5" and "3.456"
		// become 12.50 and 3.46, totalling 15.96.
		double_all = Double.parseDouble(cup_money.equals("") ? "0" : cup_money)
				+ Double.parseDouble(account_money.equals("") ? "0" : account_money);
		String string_alll = df.format(double_all);

		reward_money = reward_money.equals("") ? "0" : reward_money;
		double double_rm = Double.parseDouble(reward_money);
		reward_money = df.format(double_rm);

		total_wait_interest = total_wait_interest.equals("") ? "0" : total_wait_interest;
		double double_twi = Double.parseDouble(total_wait_interest);
		total_wait_interest = df.format(double_twi);

		total_capital = total_capital.equals("") ? "0" : total_capital;
		double double_tc = Double.parseDouble(total_capital);
		total_capital = df.format(double_tc);

		// Only these two totals get the "  元" suffix; MoneyFormatter then shapes the two-decimal
		// string for display.
		texInterestPaid.setText(MoneyFormatter.getMoneyString(total_rcv_interest) + "  元");
		texTotalBalance.setText(MoneyFormatter.getMoneyString(total_asset) + "  元");

		// 通过交易码配置，显示那个账户的余额
		String transaction_enable = userPrefs.getString("transaction_enable", "0");
		// "0" shows cup_money, "1" shows cup_money plus account_money, and any other value shows
		// account_money alone; a missing key falls back to "0".
		if ("0".equals(transaction_enable)) {
			statistics_left_top.setText(MoneyFormatter.getMoneyString(cup_money));
		} else if ("1".equals(transaction_enable)) {
			statistics_left_top.setText(MoneyFormatter.getMoneyString(string_alll));
		} else {
			statistics_left_top.setText(MoneyFormatter.getMoneyString(account_money));
		}
		statistics_right_top.setText(MoneyFormatter.getMoneyString(reward_money));
		statistics_left_bottom.setText(MoneyFormatter.getMoneyString(total_wait_interest));
		statistics_right_bottom.setText(MoneyFormatter.getMoneyString(total_capital));
	}

}

/*
 * Shows account flow entries held as FundrecordEntity, using the same item_jingli_activity row
 * layout and view ids as FundrecordAdp. The description comes from DESLINE1. The date comes from
 * HS_INPD with dashes inserted. BILL_AMT and CURR_BAL are fixed to two decimals and passed through
 * MoneyFormatter.getMoneyString. BILL_AMS chooses a "+" or "-" prefix for the amount. Rows are
 * reused through a holder stored as each view's tag.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.usercender.bean.FundrecordEntity;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 汇付数据流水
 */
public class FundrecordHuifuAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list, held by reference. A position is a list index, and getItemId
	 * returns it unchanged.
	 */
	private ArrayList<FundrecordEntity> fundrecordBeans;
	private LayoutInflater inflater;

	public FundrecordHuifuAdp(Context mContext,ArrayList<FundrecordEntity> fundrecordBeans) {
		this.mContext = mContext;
		this.fundrecordBeans = fundrecordBeans;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return fundrecordBeans.size();
	}

	@Override
	public Object getItem(int position) {

		return fundrecordBeans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundrecordHuifuHolder holder = null;
		// The row is inflated and its views are looked up only for a new row. A reused row gets
		// its holder back from the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_jingli_activity, null);
			holder = new FundrecordHuifuHolder();
			holder.jaingli_item_redhead = (ImageView) convertView
					.findViewById(R.id.jaingli_item_redhead);
			holder.jiangliInfo = (TextView) convertView
					.findViewById(R.id.jiangliInfo);
			holder.jiangliTime = (TextView) convertView
					.findViewById(R.id.jiangliTime);
			holder.jiangliMoney = (TextView) convertView
					.findViewById(R.id.jiangliMoney);
			holder.jiangliYvE = (TextView) convertView
					.findViewById(R.id.jiangliYvE);
			convertView.setTag(holder);
		} else {
			holder = (FundrecordHuifuHolder) convertView.getTag();
		}

		FundrecordEntity fundrecordBean = fundrecordBeans.get(position);
		//设置变动说明
		holder.jiangliInfo.setText(fundrecordBean.getDESLINE1());
		//设置发生日期
		String bill_inpd =fundrecordBean.getHS_INPD();
		//使用StringBuilder设置时间格式
		StringBuilder sb=new StringBuilder(bill_inpd);
		// HS_INPD is treated as a compact digit date. The first insert puts a dash after four
		// characters. The second insert, at index 7, counts that first dash, so an eight-character
		// value abcdefgh becomes abcd-ef-gh. The value must be non-null and at least six
		// characters long, or these StringBuilder calls throw.
		sb.insert(4, "-");
		sb.insert(7, "-");
		holder.jiangliTime.setText(sb.toString());
		//金额
        DecimalFormat df = new DecimalFormat("#0.00");
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 becomes "0.50"
        // and 12 becomes "12.00".
        String money2 = df.format(Double.parseDouble(fundrecordBean.getBILL_AMT()));
        
        String balance2 = df.format(Double.parseDouble(fundrecordBean.getCURR_BAL()));
        
        holder.jiangliYvE.setText("余额："+MoneyFormatter.getMoneyString(balance2));
		// +为收入，-为支出
		String type = fundrecordBean.getBILL_AMS();
		// Both signs use red1. A BILL_AMS that is neither "+" nor "-" leaves the amount view as it
		// was, which on a reused row is the previous item's amount.
		if ("+".equals(type)) {
			holder.jiangliMoney.setText("+"+MoneyFormatter.getMoneyString(money2));
			holder.jiangliMoney.setTextColor(mContext.getResources().getColor(R.color.red1));
		} else if ("-".equals(type)) {
			holder.jiangliMoney.setTextColor(mContext.getResources().getColor(R.color.red1));
			holder.jiangliMoney.setText("-"+MoneyFormatter.getMoneyString(money2));
			
		}

		return convertView;
	}

	static class FundrecordHuifuHolder {
		ImageView jaingli_item_redhead;
		TextView jiangliMoney, jiangliInfo, jiangliTime,jiangliYvE;

	}

}

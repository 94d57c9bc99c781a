/*
 * Binds FundrecordItem entries to item_jingli_activity rows, reusing row views through a
 * FundrecordHolder stored as each row's tag. Each row shows the item's description, its timestamp
 * as stored, its balance and its signed amount. The balance and the amount are fixed to two
 * decimals and passed through MoneyFormatter.getMoneyString. The type code chooses the sign prefix
 * of the amount. The Context is kept so getView can read the amount color from resources.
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
import com.lorvavio.usercender.bean.FundrecordItem;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 资金记录列表适配器
 */

public class FundrecordAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list, read directly by getCount, getItem and getView. getItemId returns
	 * the position itself.
	 */
	private ArrayList<FundrecordItem> fundrecordBeans;
	private LayoutInflater inflater;

	public FundrecordAdp(Context mContext,
			ArrayList<FundrecordItem> fundrecordBeans) {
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
		FundrecordHolder holder = null;
		// The row is inflated and its views are cached only when no row is offered for reuse. A
		// reused row takes its holder back from the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_jingli_activity, null);
			holder = new FundrecordHolder();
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
			holder = (FundrecordHolder) convertView.getTag();
		}

		FundrecordItem fundrecordBean = fundrecordBeans.get(position);
		//设置说明
		holder.jiangliInfo.setText(fundrecordBean.getInfo());
		//校验时间格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The parse result is thrown away. Both the success path and the failure path set the
		// stored timestamp, so parsing only decides whether a stack trace is printed.
		try {
			 sdf.parse(fundrecordBean.getTimestamp());
			 holder.jiangliTime.setText(fundrecordBean.getTimestamp());
			
		} catch (ParseException e) {
			e.printStackTrace();
			holder.jiangliTime.setText(fundrecordBean.getTimestamp());
		}
		//金额
        DecimalFormat df = new DecimalFormat("#0.00");
        // Amount and balance must be numeric text. A NumberFormatException from parseDouble is not
        // caught here. "#0.00" forces two decimals, so "1234.5" becomes "1234.50" before
        // MoneyFormatter adds separators.
        String money2 = df.format(Double.parseDouble(fundrecordBean.getMoney()));
        
        String balance2 = df.format(Double.parseDouble(fundrecordBean.getBalance()));
        
        // The balance view shows the label "余额：" followed by the formatted balance.
        holder.jiangliYvE.setText("余额："+MoneyFormatter.getMoneyString(balance2));
		// 0为收入，1为支出
		String type = fundrecordBean.getType();
		// "0" adds a "+" prefix and "1" shows the amount with no sign, and both use red1. Any
		// other type leaves the amount view untouched, so a reused row keeps the text and color of
		// the item it showed before.
		if ("0".equals(type)) {
			holder.jiangliMoney.setText("+"+MoneyFormatter.getMoneyString(money2));
			holder.jiangliMoney.setTextColor(mContext.getResources().getColor(R.color.red1));
		} else if ("1".equals(type)) {
			holder.jiangliMoney.setTextColor(mContext.getResources().getColor(R.color.red1));
			holder.jiangliMoney.setText(""+MoneyFormatter.getMoneyString(money2));
			
		}

		return convertView;
	}

	/**
	 * Caches the five views of a row, so a reused row is rebound without calling findViewById
	 * again.
	 */
	static class FundrecordHolder {
		ImageView jaingli_item_redhead;
		TextView jiangliMoney, jiangliInfo, jiangliTime,jiangliYvE;

	}

}

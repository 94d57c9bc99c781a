/*
 * Lists repayment plan entries from IncomePlanEntity in usercenter_planitem rows, caching each
 * row's three text views in an IncomePlanHolder stored as the row's tag. Each row shows the year
 * and month, the principal and the interest. The two amounts are fixed to two decimals and then
 * passed to MoneyFormatter.getMoneyString.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvavio.base.common.MoneyFormatter;
import com.lorvavio.usercender.bean.IncomePlanEntity;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 回款计划适配器
 */
public class IncomePlanAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list, held by reference. getCount and getItem read it directly, and
	 * getItemId is the position.
	 */
	private ArrayList<IncomePlanEntity> incomeBeans;
	private LayoutInflater inflater;

	public IncomePlanAdp(Context mContext,
			ArrayList<IncomePlanEntity> incomeBeans) {
		this.mContext = mContext;
		this.incomeBeans = incomeBeans;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return incomeBeans.size();
	}

	@Override
	public Object getItem(int position) {

		return incomeBeans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomePlanHolder holder = null;
		// The row is inflated and its views are looked up only for a new row. A reused row takes
		// its holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.usercenter_planitem, null);
			holder = new IncomePlanHolder();
			/**回款计划的时间*/
			holder.plan_time =(TextView)convertView.findViewById(R.id.plan_time);
			/**本金*/
			holder.plan_old = (TextView) convertView
					.findViewById(R.id.plan_old);
			/**利息*/
			holder.plan_new = (TextView) convertView
					.findViewById(R.id.plan_new);
			convertView.setTag(holder);
		} else {
			holder = (IncomePlanHolder) convertView.getTag();
		}
		IncomePlanEntity rechargeAlipayBean = incomeBeans.get(position);
		// Year and month are joined with "-" exactly as stored, with no zero padding, so a month
		// stored as "3" shows as "3".
		holder.plan_time.setText(rechargeAlipayBean.getYear()+"-"+rechargeAlipayBean.getMonth());
		 DecimalFormat df = new DecimalFormat("#0.00");
	        // Principal and interest are parsed as doubles. Both are then fixed to two
	        // decimals, for example "1500" becomes "1500.00". Either value must be numeric text.
	        String money = df.format(Double.parseDouble(rechargeAlipayBean.getMoney()));
	        String interst = df.format(Double.parseDouble(rechargeAlipayBean.getInterest()));
	    //转换为三位分隔符的格式显示
		holder.plan_new.setText(MoneyFormatter.getMoneyString(interst));
		holder.plan_old.setText(MoneyFormatter.getMoneyString(money));
		return convertView;
	}

	static class IncomePlanHolder {
		/**回款计划时间*/
		TextView plan_time;
		/**本金*/
		TextView plan_old;
		/**利息*/
		TextView  plan_new;
	
	}

}

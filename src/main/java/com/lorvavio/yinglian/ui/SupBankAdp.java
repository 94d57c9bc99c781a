/*
 * List adapter that shows supported banks, one row per SupBankBean, with the bank name and its
 * single-payment and daily limits. It stores the caller's list rather than a copy, so rows follow
 * that list's contents whenever the list view re-reads it. Row views are recycled through a
 * ViewHolder so each view is looked up only once.
 */
package com.lorvavio.yinglian.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class SupBankAdp extends BaseAdapter {
	private ArrayList<SupBankBean> fundrecordBeans;
	private LayoutInflater inflater;
	private Context mContext;

	public SupBankAdp(Context context,
			ArrayList<SupBankBean> fundrecordBeans) {
		this.fundrecordBeans = fundrecordBeans;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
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
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the root's XML layout parameters are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.support_bank_activity, null);
			holder = new ViewHolder();
			holder.jiangliInfo = (TextView) convertView
					.findViewById(R.id.jiangliInfo);
			holder.jiangliTime = (TextView) convertView
					.findViewById(R.id.jiangliTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SupBankBean capitalrecordBean = fundrecordBeans.get(position);
		holder.jiangliInfo.setText(capitalrecordBean.getBank_name());
		// Example: limits 5 and 20 show as 单笔5万，单日20万.
		holder.jiangliTime.setText("单笔"+capitalrecordBean.getSingle_limit()+"万，单日"+capitalrecordBean.getDay_limit()+"万");
		return convertView;
	}

	static class ViewHolder {
		TextView jiangliInfo;
		TextView jiangliTime;
	}
}

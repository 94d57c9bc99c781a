/*
 * Binds a list of FundRecordBean items to list rows. Each row view comes from
 * income_plan_detail_item and is reused by the list, with its child views cached in a DetailHolder
 * stored as the view's tag. getView uses the item's type code to choose which of two marker icons
 * to show, appends "元" to the amount and shortens the timestamp to its day part. The list is kept
 * as the reference passed in, so edits to it appear after the owner calls notifyDataSetChanged.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.usercender.bean.FundRecordBean;
import com.torsarex.aiqianbang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 明细列表的item适配器
 */
public class DetailAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list. getCount, getItem and getView read it directly, so a position is
	 * a list index and getItemId returns the position unchanged.
	 */
	private ArrayList<FundRecordBean> incomeInfoBeans;
	private LayoutInflater inflater;

	public DetailAdp(Context mContext, ArrayList<FundRecordBean> incomeInfoBeans) {
		this.mContext = mContext;
		this.incomeInfoBeans = incomeInfoBeans;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		return incomeInfoBeans.size();
	}

	@Override
	public Object getItem(int position) {

		return incomeInfoBeans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		// A null convertView means there is no row to reuse, so the row is inflated and its views
		// are looked up once. A reused row gets its holder back from the tag and skips the
		// findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.income_plan_detail_item, null);
			holder = new DetailHolder();
			holder.detail_bengjin = (ImageView) convertView
					.findViewById(R.id.detail_bengjin);
			holder.detail_lixi = (ImageView) convertView
					.findViewById(R.id.detail_lixi);
			holder.detail_money = (TextView) convertView
					.findViewById(R.id.detail_money);
			holder.detail_porjectname = (TextView) convertView
					.findViewById(R.id.detail_porjectname);
			holder.detail_time = (TextView) convertView
					.findViewById(R.id.detail_time);
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		FundRecordBean incomeInfoBean = incomeInfoBeans.get(position);
		// 判断本金收入和利息收入
		String type = incomeInfoBean.getType();
		// Every branch sets both icons, because a reused row still has the visibility left by the
		// item it showed before. "0" shows only detail_bengjin, "1" shows only detail_lixi, "2"
		// shows both, and any other value, null included, hides both.
		if ("0".equals(type)) {
			holder.detail_bengjin.setVisibility(View.VISIBLE);
			holder.detail_lixi.setVisibility(View.GONE);
		} else if ("1".equals(type)) {
			holder.detail_bengjin.setVisibility(View.GONE);
			holder.detail_lixi.setVisibility(View.VISIBLE);
		} else if ("2".equals(type)) {
			holder.detail_bengjin.setVisibility(View.VISIBLE);
			holder.detail_lixi.setVisibility(View.VISIBLE);
		} else {
			holder.detail_bengjin.setVisibility(View.GONE);
			holder.detail_lixi.setVisibility(View.GONE);
		}
		holder.detail_money.setText(incomeInfoBean.getMoney() + "元");
		holder.detail_porjectname.setText(incomeInfoBean.getProject_name());
		// 格式化时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamp is parsed with the full pattern and formatted again with "yyyy-MM-dd", so
		// a value in yyyy-MM-dd HH:mm:ss form loses its time of day. If parsing fails, the catch
		// shows the stored timestamp unchanged.
		try {
			Date date = sdf.parse(incomeInfoBean.getTimestamp());
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			String format = sdf2.format(date);
			holder.detail_time.setText(format);
		} catch (ParseException e) {
			e.printStackTrace();
			holder.detail_time.setText(incomeInfoBean.getTimestamp());
			
		}
		return convertView;
	}

	/**
	 * Holds the five views of one row, so getView can rebind a reused row without searching its
	 * view tree.
	 */
	static class DetailHolder {
		ImageView detail_bengjin, detail_lixi;
		TextView detail_money, detail_porjectname, detail_time;
	}

}

/*
 * Shows a list of RechargeRecord items as rows of the usercenter_rechargerecode_item layout. The
 * list view calls getCount and getItem to size and fetch rows. getView builds or reuses each row
 * and fills in the status label, the amount and the settle date. The constructor keeps a reference
 * to the caller's list rather than a copy, so later changes to that list show after
 * notifyDataSetChanged.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.usercender.bean.RechargeRecord;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class RechargeAdp extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<RechargeRecord> recharges;
	
	public RechargeAdp(Context context,ArrayList<RechargeRecord> recharges){
		this.mContext = context;
		this.recharges = recharges;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return recharges.size();
	}

	@Override
	public Object getItem(int position) {
		return recharges.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder holder;
		// A null convertView means no row is free for reuse. A row is inflated and its child views
		// are cached in a holder stored as the tag, so later reuse skips the findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.usercenter_rechargerecode_item, null);
			holder = new RechargeViewHolder();
			holder.imgRechargeCode = (ImageView) convertView.findViewById(R.id.imgRechargeCode);
			holder.textRechargeCode = (TextView) convertView.findViewById(R.id.textRechargeCode);
			holder.moneyRechargeCode = (TextView) convertView.findViewById(R.id.moneyRechargeCode);
			holder.timeRechargeCode = (TextView) convertView.findViewById(R.id.timeRechargeCode);
			convertView.setTag(holder);
		}else{
			holder = (RechargeViewHolder) convertView.getTag();
		}
		RechargeRecord recharge = recharges.get(position);
		
		String status = recharge.getStatus();
		// Statuses "4" and "5" get their own labels. Every other value, null included, falls to
		// the last branch, because the constant is on the left of equals.
		if("4".equals(status)){
			holder.textRechargeCode.setText("还款中");
		}else if("5".equals(status)){
			holder.textRechargeCode.setText("已结清");
		}else{
			holder.textRechargeCode.setText("已充值");
		}
		// The amount string is shown unchanged with a yuan suffix; for example, money "100" shows
		// as "100元".
		holder.moneyRechargeCode.setText(recharge.getMoney()+"元");
		holder.timeRechargeCode.setText(recharge.getSettle_date());
		return convertView;
	}
	
	static class RechargeViewHolder{
		ImageView imgRechargeCode;
		TextView textRechargeCode;
		TextView moneyRechargeCode;
		TextView timeRechargeCode;
	}

}

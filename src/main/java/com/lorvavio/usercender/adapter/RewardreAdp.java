/*
 * Shows RewardRecord items as rows of the item_jingli_activity layout. getView reuses rows through
 * a holder kept in the view tag and shows or hides a marker image by status. It then writes the
 * info text, cuts the timestamp down to minutes, and formats the amount and the balance to two
 * decimals before passing them to MoneyFormatter. The constructor keeps a reference to the
 * caller's list.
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
import com.lorvavio.usercender.bean.RewardRecord;
import com.torsarex.aiqianbang.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RewardreAdp extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<RewardRecord> rewardres;
	
	public RewardreAdp(Context context,ArrayList<RewardRecord> recharges){
		this.mContext = context;
		this.rewardres = recharges;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return rewardres.size();
	}

	@Override
	public Object getItem(int position) {
		return rewardres.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		RewardViewHolder holder;
		// With no recycled row to reuse, inflate one and cache its five child views in a holder
		// tag so reuse avoids repeated lookups.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_jingli_activity, null);
			holder = new RewardViewHolder();
			holder.jaingli_item_redhead = (ImageView) convertView.findViewById(R.id.jaingli_item_redhead);
			holder.jiangliInfo = (TextView) convertView.findViewById(R.id.jiangliInfo);
			holder.jiangliTime = (TextView) convertView.findViewById(R.id.jiangliTime);
			holder.jiangliMoney = (TextView) convertView.findViewById(R.id.jiangliMoney);
			holder.jiangliYvE = (TextView) convertView.findViewById(R.id.jiangliYvE);
			convertView.setTag(holder);
		}else{
			holder = (RewardViewHolder) convertView.getTag();
		}
		RewardRecord rewardRecord = rewardres.get(position);
		
		String status = rewardRecord.getStatus();
		// Status "1" shows the marker; any other status hides it.
		if("1".equals(status)){
			holder.jaingli_item_redhead.setVisibility(ImageView.VISIBLE);
		}else{
			holder.jaingli_item_redhead.setVisibility(ImageView.GONE);
		}
		
		// The pattern always gives at least one integer digit and exactly two decimals: "5"
		// becomes "5.00" and "0.456" becomes "0.46". Both money and balance must be numeric
		// strings, since parseDouble throws on anything else.
		DecimalFormat df = new DecimalFormat("#0.00");
		String moneyString = df.format(Double.parseDouble(rewardRecord.getMoney()));
		String balanceString = df.format(Double.parseDouble(rewardRecord.getBalance()));
		
		holder.jiangliInfo.setText(rewardRecord.getInfo());
		
		Date date;
		try {
			// The server timestamp is parsed with seconds and reformatted without them, so a time
			// part of 14:05:33 is shown as 14:05.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(rewardRecord.getTimestamp());
			String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
			holder.jiangliTime.setText(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			holder.jiangliTime.setText(rewardRecord.getTimestamp());
		}
		holder.jiangliMoney.setText(MoneyFormatter.getMoneyString(moneyString));
		// The balance line carries the 余额 (balance) prefix before the formatted amount.
		holder.jiangliYvE.setText("余额："+MoneyFormatter.getMoneyString(balanceString));
		
		return convertView;
	}
	
	static class RewardViewHolder{
		ImageView jaingli_item_redhead;
		TextView jiangliInfo;
		TextView jiangliTime;
		TextView jiangliMoney;
		TextView jiangliYvE;
	}

}

/*
 * Shows RechargeRecord items as withdrawal rows, using the same row layout as the recharge list.
 * getView recycles rows through a holder in the view tag and picks an icon and a label from the
 * status. It writes the amount with a yuan suffix and the settle date. mContext is kept so the
 * status icons can be loaded from resources.
 */
package com.lorvavio.usercender.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavio.usercender.bean.RechargeRecord;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class WithdrawrecordActAdp extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<RechargeRecord> recharges;
	
	public WithdrawrecordActAdp(Context context,ArrayList<RechargeRecord> recharges){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawViewHolder holder;
		// A new row is inflated only when none is recycled, and its views are cached in a holder
		// tag for later reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.usercenter_rechargerecode_item, null);
			holder = new WithdrawViewHolder();
			holder.imgRechargeCode = (ImageView) convertView.findViewById(R.id.imgRechargeCode);
			holder.textRechargeCode = (TextView) convertView.findViewById(R.id.textRechargeCode);
			holder.moneyRechargeCode = (TextView) convertView.findViewById(R.id.moneyRechargeCode);
			holder.timeRechargeCode = (TextView) convertView.findViewById(R.id.timeRechargeCode);
			convertView.setTag(holder);
		}else{
			holder = (WithdrawViewHolder) convertView.getTag();
		}
		RechargeRecord recharge = recharges.get(position);
		
		String status = recharge.getStatus();
		// Statuses "1", "2" and "3" map to processing, success and failure. Each branch decodes
		// its drawable into a new bitmap every time the row is bound.
		if("1".equals(status)){
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.accunt_load);
			holder.imgRechargeCode.setImageBitmap(bitmap);
			holder.textRechargeCode.setText("处理中...");
		}else if("2".equals(status)){
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.successed);
			holder.imgRechargeCode.setImageBitmap(bitmap);
			holder.textRechargeCode.setText("成功");
		}else if("3".equals(status)){
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.failed);
			holder.imgRechargeCode.setImageBitmap(bitmap);
			holder.textRechargeCode.setText("失败");
		}
		// The amount and the date are written whatever the status, including values that match no
		// branch above.
		holder.moneyRechargeCode.setText(recharge.getMoney()+"元");
		holder.timeRechargeCode.setText(recharge.getSettle_date());
		return convertView;
	}
	
	static class WithdrawViewHolder{
		ImageView imgRechargeCode;
		TextView textRechargeCode;
		TextView moneyRechargeCode;
		TextView timeRechargeCode;
	}

}

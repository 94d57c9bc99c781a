/*
 * Fills usercenter_rechargerecode_item rows with IncomeRecordBean entries, reusing rows through an
 * InComereCordHolder kept as the view tag. The type code sets the icon and the income label. The
 * amount is shown with "元" appended. The info text goes into the last text view.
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

import com.lorvavio.usercender.bean.IncomeRecordBean;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

/**
 * 本金收入和利息收入
 */
public class InComereCordAdp extends BaseAdapter {
	private Context mContext;
	/**
	 * This is the caller's list, read directly by getCount and getItem. The position doubles as
	 * the item id.
	 */
	private ArrayList<IncomeRecordBean> incomerrCords;
	private LayoutInflater inflater;

	public InComereCordAdp(Context mContext,
			ArrayList<IncomeRecordBean> incomerrCords) {
		this.mContext = mContext;
		this.incomerrCords = incomerrCords;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {

		return incomerrCords.size();
	}

	@Override
	public Object getItem(int position) {

		return incomerrCords.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InComereCordHolder holder = null;
		// The row is inflated and its views are looked up only when convertView is null. Otherwise
		// the cached holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.usercenter_rechargerecode_item, null);
			holder = new InComereCordHolder();
			/**标识图片*/
			holder.imgRechargeCode = (ImageView) convertView
					.findViewById(R.id.imgRechargeCode);
			/**状态信息*/
			holder.textRechargeCode = (TextView) convertView
					.findViewById(R.id.textRechargeCode);
			/**金额*/
			holder.moneyRechargeCode = (TextView) convertView
					.findViewById(R.id.moneyRechargeCode);
			/**说明*/
			holder.timeRechargeCode = (TextView) convertView
					.findViewById(R.id.timeRechargeCode);
			convertView.setTag(holder);
		} else {
			holder = (InComereCordHolder) convertView.getTag();
		}
		IncomeRecordBean rechargeAlipayBean = incomerrCords.get(position);
		//判断是本金收入还是利息收入
		String type=rechargeAlipayBean.getType();
		// Types "0" and "1" decode the same charged drawable and differ only in their label:
		// principal income or interest income. The bitmap is decoded again on every bind. Any
		// other type sets neither the icon nor the label, so a reused row keeps those from its
		// previous item.
		if("0".equals(type)){
			Bitmap bitmap = BitmapFactory.decodeResource(
					mContext.getResources(),R.drawable.charged);
			holder.imgRechargeCode.setImageBitmap(bitmap);
			/**状态信息*/
			holder.textRechargeCode.setText("本金收入");
		}else if("1".equals(type)){
			Bitmap bitmap = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.charged);
			holder.imgRechargeCode.setImageBitmap(bitmap);
			holder.textRechargeCode.setText("利息收入");
		}
		// The money text is shown as returned, with "元" appended and with no rounding or thousands
		// separators.
		holder.moneyRechargeCode.setText(rechargeAlipayBean.getMoney()+"元");
		holder.timeRechargeCode.setText(rechargeAlipayBean.getInfo());
		return convertView;
	}

	/**
	 * Caches one row's four views. The field named timeRechargeCode receives the info text.
	 */
	static class InComereCordHolder {
		/**标识图片*/
		ImageView imgRechargeCode;
		/**收入类型*/
		TextView  textRechargeCode;
		/**金额*/
		TextView  moneyRechargeCode;
		/**说明*/
		TextView  timeRechargeCode;
	}

}

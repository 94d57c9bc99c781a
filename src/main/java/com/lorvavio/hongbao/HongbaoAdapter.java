/*
 * Shows each entity as either a red-packet row or an interest-coupon row. Every row inflates one
 * layout holding both sections, and the section that does not apply is hidden. Rows are recycled
 * through a ViewHolder kept in the view tag. The adapter reads the list reference given by the
 * activity, so items appended there appear after notifyDataSetChanged.
 */
package com.lorvavio.hongbao;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class HongbaoAdapter extends BaseAdapter {


	Context context;
	ArrayList<HongbaoEntity> entities;
	private java.util.Date bt;

	/**
	 * Keeps the caller's list itself rather than a copy, so getCount always follows that list.
	 */
	public HongbaoAdapter(Context context, ArrayList<HongbaoEntity> entities) {
		this.context = context;
		this.entities = entities;
	}


	@Override
	public int getCount() {
		return entities.size();
	}


	@Override
	public Object getItem(int arg0) {
		return null;
	}


	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private LayoutInflater inflater;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row inflates the layout and caches its views in the tag once. A recycled
		// convertView reuses the holder from its tag.
		ViewHolder holder = null;
		
		HongbaoEntity entity = entities.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wj_hongbao_ui, null);
			holder.hongbaoLayout = (RelativeLayout) convertView.findViewById(R.id.hongbaoLayout);//红包布局
			holder.imageView_unuse = (ImageView) convertView.findViewById(R.id.hongbao_imageView_unuse);//红包不可用
			holder.imageView_use = (ImageView) convertView.findViewById(R.id.hongbao_imageView_use);//红包可用
			holder.hongbao_money = (TextView) convertView.findViewById(R.id.hongbao_money);//红包金额
			holder.hongbao_timeout = (TextView) convertView.findViewById(R.id.hongbao_timeout);//红包到期时间
			holder.jiaxijuan_shiyongtiaojian = (TextView) convertView.findViewById(R.id.jiaxijuan_shiyongtiaojian);//加息券使用条件
			holder.hongbao_shiyongtiaojian = (TextView) convertView.findViewById(R.id.hongbao_shiyongtiaojian);//红包使用条件
			
			holder.jiaxijuanLayout = (RelativeLayout) convertView.findViewById(R.id.jiaxijuanLayout);//加息劵布局
			holder.jiaxijuan_imageView_unuse = (ImageView) convertView.findViewById(R.id.jiaxijuan_imageView_unuse);//加息券不可用
			holder.jiaxijuan_imageView_use = (ImageView) convertView.findViewById(R.id.jiaxijuan_imageView_use);//加息券可用
			holder.jiaxijuan_money = (TextView) convertView.findViewById(R.id.jiaxijuan_money);//加息券利率
			holder.jiaxijuan_timeout = (TextView) convertView.findViewById(R.id.jiaxijuan_timeout);//加息券到期时间
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Type "1" shows the red-packet section and hides the coupon section. Every other type
		// does the opposite.
		if(entity.getType().toString().equals("1"))//红包
		{
			holder.hongbaoLayout.setVisibility(View.VISIBLE);
			holder.jiaxijuanLayout.setVisibility(View.GONE);
			// Status "1" marks a used item: the "used" image and red amount text are shown.
			if(entity.getStatus().toString().equals("1"))
			{
				holder.imageView_unuse.setVisibility(View.VISIBLE);
				holder.imageView_use.setVisibility(View.GONE);
				holder.hongbao_timeout.setText("红包已使用");
				holder.hongbao_money.setTextColor(Color.RED);//设置颜色
				holder.hongbao_money.setText(entity.getMoney());
				
			}else{//未使用
				String use_c = entity.getUse_condition();
				// Integer.parseInt needs an integer string such as "1000", which gives "满1000". A
				// decimal such as "1000.00" throws NumberFormatException.
				holder.hongbao_shiyongtiaojian.setText("注：该红包满" + Integer.parseInt(use_c) + "可以使用");
				holder.imageView_use.setVisibility(View.VISIBLE);//红包可用
				holder.imageView_unuse.setVisibility(View.GONE);
				// Yellow marks an unused amount, and used items are shown in red.
				holder.hongbao_money.setTextColor(Color.YELLOW);//设置颜色
				holder.hongbao_timeout.setText("还有"+entity.getDayleft()+"天后过期");
				holder.hongbao_money.setText(entity.getMoney());
				
			}
		}else//加息券
		{
			holder.hongbaoLayout.setVisibility(View.GONE);
			holder.jiaxijuanLayout.setVisibility(View.VISIBLE);
			if(entity.getStatus().toString().equals("1"))
			{
				holder.jiaxijuan_imageView_unuse.setVisibility(View.VISIBLE);
				holder.jiaxijuan_imageView_use.setVisibility(View.GONE);
				holder.jiaxijuan_timeout.setText("此加息券已使用");
				holder.jiaxijuan_money.setTextColor(Color.RED);//设置颜色
				// A coupon row shows its percentage in the money field.
				holder.jiaxijuan_money.setText(entity.getPercentage());
			}else
			{
				String use_c = entity.getUse_condition();
				holder.jiaxijuan_shiyongtiaojian.setText("注：该加息券满" + Integer.parseInt(use_c) + "可以使用");
				holder.jiaxijuan_imageView_use.setVisibility(View.VISIBLE);
				holder.jiaxijuan_imageView_unuse.setVisibility(View.GONE);
				holder.jiaxijuan_money.setTextColor(Color.YELLOW);//设置颜色
				holder.jiaxijuan_timeout.setText("还有"+entity.getDayleft()+"天后过期");
				holder.jiaxijuan_money.setText(entity.getPercentage());
			}
			
		}

		return convertView;
	}


	/**
	 * Holds the views of both sections of one inflated row, so findViewById runs only when a row
	 * is first created.
	 */
	class ViewHolder{
		public RelativeLayout hongbaoLayout;
		public ImageView imageView_unuse,imageView_use;
		private TextView hongbao_money,hongbao_timeout;
		public TextView hongbao_shiyongtiaojian;//红包使用条件
		public TextView jiaxijuan_shiyongtiaojian;//加息券使用条件
		public RelativeLayout jiaxijuanLayout;//加息券布局
		public ImageView jiaxijuan_imageView_unuse,jiaxijuan_imageView_use;
		public TextView jiaxijuan_money,jiaxijuan_timeout;//加息券利率到期时间
	}

}

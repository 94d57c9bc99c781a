/*
 * List adapter that binds GongGaoEntity items to item_gonggao_ui rows, caching the two text views
 * in a holder on the row's tag so recycled rows skip the lookups. Each bind shows the title and a
 * shortened timestamp, and getItem and getItemId give null and 0 for every position.
 */
package com.lorvavio.message.been;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class GongGaoAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<GongGaoEntity> entities;
	public GongGaoAdapter(Context context,ArrayList<GongGaoEntity> entities) {
		this.context=context;
		this.entities=entities;
	}

	public int getCount() {
		return entities.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GongGaoViewHolder holder=null;
		if(convertView==null){
			holder=new GongGaoViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_gonggao_ui, null);
			holder.gonggao_time=(TextView)convertView.findViewById(R.id.xitong_time);
			holder.gonggao_title=(TextView)convertView.findViewById(R.id.xitong_name);
			convertView.setTag(holder);
		}else{
			holder=(GongGaoViewHolder)convertView.getTag();
		}
		GongGaoEntity entity=entities.get(position);
		String timestamp=entity.getTimestamp();
		// Keeps only the part before the first space, so "A B" shows "A"; a timestamp starting
		// with a space splits to an empty first piece and is shown whole instead.
		String[] split = timestamp.split(" ");
		if(TextUtils.isEmpty(split[0])){
			holder.gonggao_time.setText(entity.getTimestamp());
		}else{
			holder.gonggao_time.setText(split[0]);
		}
		holder.gonggao_title.setText(entity.getTitle());
		return convertView;
	}

	class GongGaoViewHolder{
		private TextView gonggao_title;
		private TextView gonggao_time;
	}
	
}

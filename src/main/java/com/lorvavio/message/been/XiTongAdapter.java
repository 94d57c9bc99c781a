/*
 * List adapter that binds XiTongEntity items to item_xitong_xinxi_ui rows, keeping the views in a
 * holder on the row's tag. Each bind renders the message as HTML and shows the timestamp as given.
 * getItem and getItemId give null and 0 for every position.
 */
package com.lorvavio.message.been;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

public class XiTongAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<XiTongEntity> entitiess;
	public XiTongAdapter(Context context,ArrayList<XiTongEntity> entitiess) {
		this.context=context;
		this.entitiess=entitiess;
	}
	@Override
	public int getCount() {
		return entitiess.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XiTongViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_xitong_xinxi_ui, null);
			holder=new XiTongViewHolder();
			holder.xitong_content=(TextView)convertView.findViewById(R.id.xitong_content);
			holder.xitong_time=(TextView)convertView.findViewById(R.id.xitong_time);
			convertView.setTag(holder);
		}else{
			holder=(XiTongViewHolder)convertView.getTag();
		}
		XiTongEntity xiTongEntity=entitiess.get(position);
		// Html.fromHtml turns markup into styled text, so tags such as <p> are rendered rather
		// than shown literally.
		holder.xitong_content.setText(Html.fromHtml(xiTongEntity.getMessage()));
		holder.xitong_time.setText(xiTongEntity.getTimestamp());
		return convertView;
	}
	
	/**
	 * Plain-text alternative to HTML rendering: every </p> becomes a newline and every <p> a
	 * space, so "<p>a</p><p>b</p>" becomes " a\n b\n".
	 */
	private String getString(String content){
		String string1=content.replaceAll("</p>", "\n");
		String string2=string1.replaceAll("<p>"," ");
		return string2;
	}
	
	class XiTongViewHolder{
		private TextView xitong_content;
		private TextView xitong_time;
		private LinearLayout xitong_linear;
	}

}

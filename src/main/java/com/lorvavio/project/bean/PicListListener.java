/*
 * Callbacks the list-and-pager adapter calls: per-row work on a holder, pager image clicks, the
 * three page-change events passed on by PageChangeForwarder, and a holder-and-footer setter.
 */
package com.lorvavio.project.bean;

import android.view.View;

import java.util.ArrayList;

/**
 * <p/>
 * 设置listview的点击事件，根据holder做操作
 */
public interface PicListListener {

	/**
	 * listview 事件及对holder的操作
	 * 
	 * @param holder
	 * @param postion
	 * @param vs
	 */
	public void itemDoSomething(ProjectViewHolder holder, int postion,
			ArrayList<?> vs);

	/**
	 * Called by ImageClickListener with the page view and its pager position.
	 */
	public void OnImageClick(View v, int position);

	public void onPageSelected(int arg0);

	public void onPageScrolled(int arg0, float arg1, int arg2);

	public void onPageScrollStateChanged(int arg0);

	public void setHolder(ProjectViewHolder holder, View footer);

}

/*
 * Pager adapter that maps page index to list index, creating a fresh CheckOneFragment for the
 * project entity at that index, so the page count equals the list size. setData only swaps the
 * list reference, so a caller must also call notifyDataSetChanged for the pager to see the new
 * count.
 */
package com.lorvavio.verticalviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvavio.project.bean.Project_ShowEntity;

import java.util.ArrayList;

public class VerticalPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Project_ShowEntity> datas;
	public VerticalPagerAdapter(FragmentManager fm, ArrayList<Project_ShowEntity> datas) {
		super(fm);
		this.datas = datas;
	}

	@Override
	public Fragment getItem(int position) {
		// Throws if position is past the end of the current list.
		Project_ShowEntity entity = datas.get(position);
		CheckOneFragment fragment = new CheckOneFragment(entity);
		return fragment;    
	}

	@Override
	public int getCount() {
		return datas.size();
	}
	
	public void setData(ArrayList<Project_ShowEntity> datas){
		this.datas = datas;
	}

}

/*
 * Shows a pull-to-refresh list of announcements that is fetched page by page from the
 * GONGGAO_MESSAGE endpoint. onCreate shows a progress dialog and calls getData, which requests the
 * first page with a GongGaoRefreshCallback. upData requests the next page with a
 * GongGaoLoadMoreCallback. Both methods share the page counter. Taps on list rows go to
 * GongGaoItemClickListener, and a RefreshHandler on the UI thread ends the refresh animation when
 * it receives message 1.
 */
package com.lorvavio.message.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.message.been.GongGaoAdapter;
import com.lorvavio.message.been.GongGaoEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GongGaoActivity extends BaseActivity2 {
	PullToRefreshListView gongGao_listView;
	/**
	 * setAdapter is always given this same list, so notifyDataSetChanged shows whatever it holds
	 * at that moment.
	 */
	ArrayList<GongGaoEntity> entities=new ArrayList<GongGaoEntity>();
	GongGaoAdapter adapter;
	/**
	 * Each request sends the current value and then increments it; after onCreate's first getData
	 * sends 1, the next call sends 2.
	 */
	int page=1;
	boolean isRefreshing=false;
	private Handler refreshHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gonggao_activity_ui);
		initView();
		initData();
		setListener();
		// The dialog is opened before the first request is sent.
		DialogUtils.showProgressDialog(this, "获取消息中\r\n请稍后..");
		getData();
	}
	/**
	 * 加载跟多数据
	 */
	final void upData(){
		DialogUtils.showProgressDialog(this,"获取数据中\r\n请稍等...");
		LogonEngine engin=new LogonEngine(this);
		engin.setPostResult(new GongGaoLoadMoreCallback(this));
		HashMap<String,String> params=new HashMap<String, String>();
		UrlParamBuilder builder=new UrlParamBuilder(ApiConstants.GONGGAO_MESSAGE, "");
		// Parameter 0 is the page number and parameter 1 is the page size, which is 8 for both
		// kinds of load.
		builder.setParam(0, page+"");
		page++;
		builder.setParam(1, "8");
		engin.getData(0, builder.getNewURL(), params);
		// Rebinds a new adapter over entities as soon as the request is sent, before its response
		// arrives.
		setAdapter(entities);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 获取数据刷新
	 */
	final void getData(){
		LogonEngine engin=new LogonEngine(this);
		engin.setPostResult(new GongGaoRefreshCallback(this));
		HashMap<String,String> params=new HashMap<String, String>();
		UrlParamBuilder builder=new UrlParamBuilder(ApiConstants.GONGGAO_MESSAGE,"");
		builder.setParam(0, page+"");
		page++;
		builder.setParam(1, "8");
		engin.getData(0, builder.getNewURL(), params);
	}
	/** 
	 * 绑定数据适配器 
	 */  
	final void setAdapter(ArrayList<GongGaoEntity> list) {  
		// Each call replaces the adapter bound to the list.
		adapter = new GongGaoAdapter(this, list);  
		gongGao_listView.setAdapter(adapter);  
	}
	@Override
	public void onClick(View view) {

	}

	@Override
	public void initView() {
		refreshHandler=new RefreshHandler();
		gongGao_listView=(PullToRefreshListView) findViewById(R.id.gongGao_listView);
		// BOTH turns on pull-down and pull-up gestures; their events go to GongGaoPullListener.
		gongGao_listView.setMode(PullToRefreshBase.Mode.BOTH);
		gongGao_listView.setOnRefreshListener(new GongGaoPullListener(this));
		gongGao_listView.setOnItemClickListener(new GongGaoItemClickListener(this));
	}

	@Override
	public void setListener() {

	}
	@Override
	public void initData() {
		// Replaces the handler already created in initView; both are built on the UI thread during
		// onCreate.
		refreshHandler=new RefreshHandler();
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// The first back press returns false without reaching super, so this screen does not close
		// itself; repeated key events go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK  
				&& event.getRepeatCount() == 0  ){  
			return false;
		}  
		return super.onKeyDown(keyCode, event);  
	}  
	/**
	 * Waits four seconds off the UI thread, then sends message 1 so the refresh ends on the UI
	 * thread.
	 */
	class DelayRefreshThread extends Thread {  
		@Override  
		public void run() {  
			try {  
				Thread.sleep(4000);  
			} catch (InterruptedException e) {  
				e.printStackTrace();  
			}  
			Message msg=new Message();  
			msg.what=1;  
			refreshHandler.sendMessage(msg);  
			super.run();  
		}  
	} 
	class RefreshHandler extends Handler {  
		@Override  
		public void handleMessage(Message msg) {  
			// Any other message code is passed straight to the default handling.
			if (msg.what == 1) {  
				gongGao_listView.onRefreshComplete();  
				isRefreshing = false;  
			}  
			super.handleMessage(msg);  
		}  
	}
}

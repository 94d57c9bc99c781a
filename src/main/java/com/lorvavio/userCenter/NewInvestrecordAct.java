/*
 * Shows a paged list of investment records. onCreate builds the views, creates the handler and
 * attaches the back clicks, then getData asks for the page held in page, eight rows at a time, and
 * sends the reply to InvestrecordFirstPageCallback. upData asks again with the current page value,
 * sends its reply to InvestrecordNextPageCallback, and then rebuilds the adapter over entities.
 * Pull gestures go to InvestrecordRefreshListener. A message 1 from InvestrecordRefreshThread,
 * sent after eight seconds, ends the gesture.
 */
package com.lorvavio.userCenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.usercender.adapter.InvestrecordAdp;
import com.lorvavio.usercender.bean.InvestrecordEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的投资
 */
public class NewInvestrecordAct  extends BaseActivity2{

	private TextView title_ActivityName;
	private ImageView title_back;
	private TextView backtext;
	//加载状态
    boolean isRefreshing = false;
    //listView
    PullToRefreshListView fun_listView;
    //刷新Handler
    private Handler ha;
	//next page 变量
    int page = 1;

	/**
	 * Each setAdapter call rebuilds this; upData relies on it being the new adapter when it calls
	 * notifyDataSetChanged.
	 */
	InvestrecordAdp adapter;
    ArrayList<InvestrecordEntity> entities = new ArrayList<InvestrecordEntity>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_usercender_investrecord);
		initView();
		initData();
		setListener();
		getData();
	}
	
	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("我的投资");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		fun_listView = (PullToRefreshListView) findViewById(R.id.rechargecode_listview);
		fun_listView.setMode(PullToRefreshBase.Mode.BOTH);
		fun_listView.setOnRefreshListener(new InvestrecordRefreshListener(this));
	}
	
	//fun_listView
    final void getData(){
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new InvestrecordFirstPageCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// page starts at 1 and nothing in this class changes it; the page size is fixed at 8 in
		// the URL text.
		String url = ApiConstants.INVESTRE_CORD+"&page="+page+"&pagesize="+"8"+"&token="+token;
		logonEngine.getData(0, url, params);
	}
	
	//执行setAdapter
	protected void setAdapter(ArrayList<InvestrecordEntity> entities) {
		adapter = new InvestrecordAdp(this, entities);
		fun_listView.setAdapter(adapter);
	}
	
	
	//fun_listView更新方法
	final void upData(){
		//请求更多页数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new InvestrecordNextPageCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// This is the same URL as in getData and only the reply handler differs, so the page
		// requested depends on the value of page at this moment.
		String url = ApiConstants.INVESTRE_CORD+"&page="+page+"&pagesize="+"8"+"&token="+token;
		logonEngine.getData(0, url, params);
		//重新设置适配器
		setAdapter(entities);
		//刷新适配器
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	@Override
	public void initData() {
		//刷新
		ha = new InvestrecordRefreshHandler();
	}
	//刷新
	class InvestrecordRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Ends the pull indicator and clears the flag together, on the thread that created
				// ha in initData.
				fun_listView.onRefreshComplete();
				isRefreshing = false;
				
			}
			super.handleMessage(msg);
		}

	} 
	class InvestrecordRefreshThread extends Thread{
		@Override
		public void run() {
			//线程休眠8秒
			try {
				// An interrupt only cuts the wait short; the message is still sent.
				Thread.sleep(8000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//传递一个消息对象
			Message msg = new Message();
			msg.what = 1;
			// ha is only set in initData, so this thread must start after onCreate has run.
			ha.sendMessage(msg);
			
			super.run();
		}
	}

}

/*
 * Shows two lists and switches between them with two radio buttons that swap which layout is
 * visible. The R list is requested in onCreate; the L list is requested only when its button is
 * clicked while entitiesL is empty. For each side, a get method asks for a page and an upData
 * method asks again with that side's current counter, then rebuilds that side's adapter. Replies
 * go to separate callback classes for first and later pages. One handler message, sent by
 * IncomePlanRefreshThread after four seconds, ends the pull gesture on both lists at once.
 */
package com.lorvavio.userCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.usercender.adapter.IncomePlanAdp;
import com.lorvavio.usercender.bean.IncomePlanEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two tabs, L and R. Each has its own pull list, layout, row list, refreshing flag and page
 * counter. The adapter field and the handler are shared by both tabs.
 */
public class NewIncomePlanAct extends BaseActivity2 {

	private TextView title_ActivityName;
	private ImageView title_back;
	private TextView backtext;
	//radio按钮
	RadioButton incomeR,incomeL;
	//listview
    PullToRefreshListView fun_listViewR,fun_listViewL;
    //radio对应的layout
    LinearLayout incomeplan_L,incomeplan_R;
	//加载状态
    boolean isRefreshingL = false;
    /**
     * The handler clears this together with isRefreshingL, whichever list started the refresh.
     */
    boolean isRefreshingR = false;
    //刷新Handler
    private Handler ha;
	//next page 变量
    int page = 1;
    int pageL = 1;
    /** The page size of every request, first page and later pages alike. */
    private int pagesize = 8;
	/**
	 * Shared by both sides, it holds whichever adapter setAdapterL or setAdapterR made last, so
	 * upDataL and upDataR call notifyDataSetChanged right after their own setAdapter call.
	 */
	IncomePlanAdp incomePlanAdp;
    /**
     * If a fetch leaves this empty, each later click on the L button fetches again.
     */
    ArrayList<IncomePlanEntity> entitiesL = new ArrayList<IncomePlanEntity>();
    ArrayList<IncomePlanEntity> entitiesR = new ArrayList<IncomePlanEntity>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.new_usercender_incomeplan); 
		initView();
		initData();
		setListener();
		// Only the R side is fetched here; L waits for a click on its button.
		getDataR();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
		case R.id.backtext:
			finish();
			break;
		case R.id.incomeL:
			//设置对应布局
			incomeplan_L.setVisibility(View.VISIBLE);
			incomeplan_R.setVisibility(View.GONE);
			//当listview没有数据时，网络请求数据
			if(entitiesL.size() == 0){
				getDataL();
			}
			break;
		case R.id.incomeR:
			//设置对应布局
			incomeplan_L.setVisibility(View.GONE);
			incomeplan_R.setVisibility(View.VISIBLE);
			//当listview没有数据时，网络请求数据
			if(entitiesR.size() == 0){
				getDataR();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("回款计划");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		incomeL = (RadioButton) findViewById(R.id.incomeL);
		incomeR = (RadioButton) findViewById(R.id.incomeR);
		incomeplan_L = (LinearLayout) findViewById(R.id.incomeplan_L);
		incomeplan_R = (LinearLayout) findViewById(R.id.incomeplan_R);
		fun_listViewL = (PullToRefreshListView) findViewById(R.id.incomeplan_listviewL);
		// Both lists accept pull-down and pull-up, and each has its own listener class, so
		// gestures on L and R are handled apart.
		fun_listViewL.setMode(PullToRefreshBase.Mode.BOTH);
		fun_listViewL.setOnRefreshListener(new IncomePlanLPullListener(this));
		fun_listViewR = (PullToRefreshListView) findViewById(R.id.incomeplan_listviewR);
		fun_listViewR.setMode(PullToRefreshBase.Mode.BOTH);
		fun_listViewR.setOnRefreshListener(new IncomePlanRPullListener(this));

	}

	@Override
	public void initData() {
		
		//刷新
		ha = new IncomePlanRefreshHandler();
		
	}
	
	//fun_listViewL
    final void getDataL(){
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new IncomePlanLDataCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// The L tab reads INCOMECORD with pageL and the R tab reads INCOMEPLAN with page.
		String url = ApiConstants.INCOMECORD+"&page="+pageL+"&pagesize="+pagesize+"&token="+token;
		logonEngine.getData(0, url, params);
	}
	
	//执行setAdapter
	protected void setAdapterL(ArrayList<IncomePlanEntity> entitiesL) {
		// Overwrites the shared adapter field, so after this call incomePlanAdp belongs to the L
		// list.
		incomePlanAdp = new IncomePlanAdp(this, entitiesL);
		fun_listViewL.setAdapter(incomePlanAdp);
	}
	
	//执行setAdapter
	protected void setAdapterR(ArrayList<IncomePlanEntity> entitiesR) {
		incomePlanAdp = new IncomePlanAdp(this, entitiesR);
		fun_listViewR.setAdapter(incomePlanAdp);
	}
	
	//fun_listViewL更新方法
	final void upDataL(){
		//请求更多页数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new IncomePlanLMoreCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// Sends pageL as it stands; no method in this class changes pageL or page.
		String url = ApiConstants.INCOMECORD+"&page="+pageL+"&pagesize="+pagesize+"&token="+token;
		// The request is sent first, then the L adapter is rebuilt over entitiesL as it is now and
		// redrawn.
		logonEngine.getData(0, url, params);
		//重新设置适配器
		setAdapterL(entitiesL);
		//刷新适配器
		incomePlanAdp.notifyDataSetChanged();
	}
	
	//fun_listViewR
    final void getDataR(){
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new IncomePlanRDataCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// R uses its own counter, page, so paging one side leaves the other side's position alone.
		String url = ApiConstants.INCOMEPLAN+"&page="+page+"&pagesize="+pagesize+"&token="+token;
		logonEngine.getData(0, url, params);
	}
	
	//fun_listViewR更新方法
	final void upDataR(){
		//请求更多页数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new IncomePlanRMoreCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		String url = ApiConstants.INCOMEPLAN+"&page="+page+"&pagesize="+pagesize+"&token="+token;
		// As in upDataL, the adapter is rebuilt right after the request is sent, here over
		// entitiesR.
		logonEngine.getData(0, url, params);
		//重新设置适配器
		setAdapterR(entitiesR);
		//刷新适配器
		incomePlanAdp.notifyDataSetChanged();
	}
	
	
	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
		//RadioButton按钮的点击方法
		incomeL.setOnClickListener(this);
		incomeR.setOnClickListener(this);
		//列表项点击
		fun_listViewL.setOnItemClickListener(new IncomePlanLItemClickListener(this));
		fun_listViewR.setOnItemClickListener(new IncomePlanRItemClickListener(this));
	}
	//刷新
	class IncomePlanRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// One message completes the refresh on both lists and clears both flags, so a pull on
			// either side is ended the same way.
			if (msg.what == 1) {
				fun_listViewR.onRefreshComplete();
				isRefreshingR = false;
				fun_listViewL.onRefreshComplete();
				isRefreshingL = false;
				
			}
			super.handleMessage(msg);
		}

	} 
	class IncomePlanRefreshThread extends Thread{
		@Override
		public void run() {
			//线程休眠4秒
			try {
				// An interrupt only shortens the wait; the message below is sent either way.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//传递一个消息对象
			Message msg = new Message();
			msg.what = 1;
			ha.sendMessage(msg);
			
			// This Thread has no Runnable target, so super.run does nothing.
			super.run();
		}
	}


}

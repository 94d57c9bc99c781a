/*
 * Shows a list of fund-flow records, filtered by date, in a pull-to-refresh list. onCreate reads
 * the start and end dates from the Intent and builds the views, then getData asks for the first
 * page with empty cursor values and hands the reply to HuishangDataCallback. upData takes the four
 * HS_ fields of the last loaded row as the cursor for the next request, whose reply goes to
 * HuishangMoreCallback, and then rebinds the list to entities. The handler ends a pull gesture
 * when it gets message 1, which FundrecordRefreshThread sends after an 8-second wait.
 */
package com.lorvavio.userCenter;

import android.content.Context;
import android.content.Intent;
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
import com.lorvavio.usercender.adapter.FundrecordHuifuAdp;
import com.lorvavio.usercender.bean.FundrecordEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的资金记录
 */
public class NewFundrecordHuishangAct  extends BaseActivity2{

	private TextView title_ActivityName;
	private ImageView title_back;
	private TextView backtext;
	//加载状态
    boolean isRefreshing = false;
    //listView
    PullToRefreshListView fun_listView;
    //刷新Handler
    private Handler ha;
	//next page Data
    ArrayList<FundrecordEntity> entities = new ArrayList<FundrecordEntity>();
	/**
	 * Each setAdapter call replaces this, so afterwards it points at the adapter the list is
	 * showing.
	 */
	FundrecordHuifuAdp adapter;
	//开始时间、结束时间
	private String startdata;
	/**
	 * Both dates come from the Intent extras in onCreate and go into every request URL unchanged;
	 * a missing extra is null and appears in the URL as the text null.
	 */
	private String enddata;
	
	private String nxInpd; //String，可无，由最底部信息获取，第一页不传
	private String nxReld; //String，可无，由最底部信息获取，第一页不传
	private String nxInpt; //String，可无，由最底部信息获取，第一页不传
	private String nxTrnn; //String，可无，由最底部信息获取，第一页不传
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_usercender_investrecord);

		Intent intent = getIntent();
		startdata = intent.getStringExtra("startdata");
		enddata = intent.getStringExtra("enddata");
		
		
		// initView must run before setListener, which attaches clicks to the back views that
		// initView looks up.
		initView();
		initData();
		setListener();
		getData();
	}
	
	@Override
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("徽商资金流水");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		fun_listView = (PullToRefreshListView) findViewById(R.id.rechargecode_listview);
		// BOTH lets the user pull down at the top and pull up at the bottom; either gesture goes
		// to HuishangPullListener.
		fun_listView.setMode(PullToRefreshBase.Mode.BOTH);
		fun_listView.setOnRefreshListener(new HuishangPullListener(this));
	}
	
	//fun_listView
    final void getData(){
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new HuishangDataCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		// A missing token gives an empty string, and the request is still sent.
		String token = setting.getString("token", "");
		// For the first page the four cursor parameters are sent empty, as the field comments ask
		// for page one.
		String url = ApiConstants.HUIFUNDRECORD+"&start_time="+startdata+"&end_time="+enddata+"&token="+token+"&nxinpd="+""+"&nxreld="+""+"&nxinpt="+""+"&nxtrnn="+"";
		logonEngine.getData(0, url, params);
	}
	
	//执行setAdapter
	protected void setAdapter(ArrayList<FundrecordEntity> entities) {
		adapter = new FundrecordHuifuAdp(this, entities);
		fun_listView.setAdapter(adapter);
	}
	
	
	//fun_listView更新方法
	final void upData(){
		//获取最后一个数据的ID
		if(entities.size()>0){
			// Only the pass where i equals size does any work, so this reads the last row: with 5
			// rows, i reaches 5 and index 4 is used. With no rows, the cursor fields keep their
			// earlier values.
			for(int i =0;i<=entities.size();i++){
				if(i==entities.size()){
					FundrecordEntity fundrecordEntity = entities.get(i-1);
					nxInpd = fundrecordEntity.getHS_INPD();
					nxReld = fundrecordEntity.getHS_RELD();
					nxInpt = fundrecordEntity.getHS_INPT();
					nxTrnn = fundrecordEntity.getHS_TRNN();
				}
			}
		}
		//请求更多页数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new HuishangMoreCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		// The cursor read above goes into the next-page URL; before any row has been read, the
		// fields are null and are written as null.
		String url = ApiConstants.HUIFUNDRECORD+"&start_time="+startdata+"&end_time="+enddata+"&token="+token+"&nxInpd="+nxInpd+"&nxReld="+nxReld+"&nxInpt="+nxInpt+"&nxTrnn="+nxTrnn;
		// The adapter is then rebuilt over entities as it stands at this point and told to redraw.
		logonEngine.getData(0, url, params);
		//重新设置适配器
		setAdapter(entities);
		//刷新适配器
		adapter.notifyDataSetChanged();
	}
	@Override
	public void initData() {
		//刷新
		ha = new FundrecordRefreshHandler();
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
	//刷新
	class FundrecordRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Any other message code goes to the base Handler without touching the list.
			if (msg.what == 1) {
				fun_listView.onRefreshComplete();
				isRefreshing = false;
				
			}
			super.handleMessage(msg);
		}

	} 
	class FundrecordRefreshThread extends Thread{
		@Override
		public void run() {
			//线程休眠8秒
			try {
				// If the sleep is interrupted, the trace is printed and the message is still sent,
				// only earlier.
				Thread.sleep(8000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//传递一个消息对象
			Message msg = new Message();
			msg.what = 1;
			// ha is created in initData, so this thread must not start before onCreate has run
			// initData.
			ha.sendMessage(msg);
			
			super.run();
		}
	}
}

/*
 * Shows a fund record list in a pull-to-refresh list, fetching one page at a time with the token
 * saved in the "user" preferences. onCreate runs initView, initData and setListener before
 * getData, so the list and refreshHandler already exist. getData and upData build the same URL
 * from the current page and a page size of 8, but register different callbacks. upData also
 * rebinds the list with a new adapter over entities. RefreshHandler ends the pull animation when
 * it gets message 1, which FundrecordRefreshTask posts after an eight-second sleep.
 */
package com.lorvavio.userCenter;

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
import com.lorvavio.usercender.adapter.FundrecordAdp;
import com.lorvavio.usercender.bean.FundrecordItem;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewFundrecordAct extends BaseActivity2 {
	private TextView backtext;
	private ImageView title_back;
	private TextView title_ActivityName;

	// 下拉刷新所需组件
	PullToRefreshListView fun_listView;
	/**
	 * Cleared by RefreshHandler when a refresh completes.
	 */
	boolean isRefreshing = false;
	/**
	 * Page number appended to every request URL; starts at 1.
	 */
	int page = 1;
	ArrayList<FundrecordItem> entities = new ArrayList<FundrecordItem>();
	FundrecordAdp adapter;

	// handler
	private Handler refreshHandler;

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
		// title组件
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("汇付资金流水");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);

		fun_listView = (PullToRefreshListView) findViewById(R.id.rechargecode_listview);
		// BOTH allows pulling from either end of the list, and both gestures go to the same
		// listener.
		fun_listView.setMode(PullToRefreshBase.Mode.BOTH);
		fun_listView.setOnRefreshListener(new NewFundrecordPullListener(this));
	}

	@Override
	public void initData() {
		// Created here, so initData must run before any FundrecordRefreshTask posts to it.
		refreshHandler = new RefreshHandler();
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

	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Call onRefreshComplete when the list has been refreshed.
				fun_listView.onRefreshComplete();
				isRefreshing = false;
			}

			super.handleMessage(msg);
		}
	}

	class FundrecordRefreshTask extends Thread {
		@Override
		public void run() {
			try {
				// Waits eight seconds before telling the handler to end the refresh; an interrupt
				// only prints the trace, and the message is still sent.
				Thread.sleep(8000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			message.what = 1;
			refreshHandler.sendMessage(message);
			super.run();
		}

	}

	final void getData() {
		// 网络请求数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new NewFundrecordDataCallback(this));

		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				MODE_PRIVATE);
		String token = sharedPreferences.getString("token", "");

		// E.g. page 2 with token abc appends &page=2&pagesize=8&token=abc; the token is empty when
		// none is saved.
		String url = ApiConstants.FUNDRECORD + "&page=" + page + "&pagesize="
				+ "8" + "&token=" + token;

		logonEngine.getData(0, url, params);
	}

	protected void setAdapter(ArrayList<FundrecordItem> entities) {
		adapter = new FundrecordAdp(this, entities);
		fun_listView.setAdapter(adapter);
	}

	final void upData() {
		// 网络请求数据
		LogonEngine logonEngine = new LogonEngine(this);
		logonEngine.setPostResult(new NewFundrecordMoreCallback(this));

		HashMap<String, String> params = new HashMap<String, String>();
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				MODE_PRIVATE);
		String token = sharedPreferences.getString("token", "");

		String url = ApiConstants.FUNDRECORD + "&page=" + page + "&pagesize="
				+ "8" + "&token=" + token;

		logonEngine.getData(0, url, params);
		// Binds a fresh adapter over entities right after issuing the request, then notifies it.
		setAdapter(entities);
		adapter.notifyDataSetChanged();
	}
}

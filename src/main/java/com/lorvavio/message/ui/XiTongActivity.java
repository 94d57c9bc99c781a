/*
 * Shows the user's system messages in a pull-to-refresh list and lets a long press delete one.
 * onCreate sets the layout, then initView finds the views and installs XiTongRefreshListener,
 * initData creates the handler, and getData asks for the first page. Replies to getData go to
 * XiTongRefreshCallback, which replaces the list, and replies to upData go to
 * XiTongLoadMoreCallback, which appends to it; both ask for 8 messages per page along with the
 * stored token. Those callbacks and the listeners read and write the entities, adapter, page and
 * isRefreshing fields directly.
 */
package com.lorvavio.message.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.message.been.XiTongAdapter;
import com.lorvavio.message.been.XiTongEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中的系统消息
 * 
 * 
 */
public class XiTongActivity extends BaseActivity2 {

	XiTongAdapter adapter;
	/**
	 * The same list object is handed to each new adapter and long-press listener, and the
	 * callbacks clear and fill it in place.
	 */
	ArrayList<XiTongEntity> entities = new ArrayList<XiTongEntity>();
	PullToRefreshListView xitong_listView;
	TextView messagehint ;

	/**
	 * Page number sent to the server. getData and upData send the current value and then advance it.
	 * Pull-down resets it to 1.
	 */
	int page = 1;
	/**
	 * Set while a load is in progress; each callback path and XiTongMessageHandler clear it.
	 */
	boolean isRefreshing = false;
	private Handler refreshHandler;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xitong_activity_ui);
		initView();
		initData();
		setListener();
		getData();
		
	}

	/**
	 * //上拉 上拉刷新时，查询的数据
	 */
	final void upData() {
		// The dialog is shown and page advanced only after the token check passes.
		LogonEngine engine = new LogonEngine(this);
		engine.setPostResult(new XiTongLoadMoreCallback(this));

		String url = ApiConstants.XITONG_MESSAGE;
		HashMap<String, String> map = new HashMap<String, String>();
		UrlParamBuilder bulder = new UrlParamBuilder(url, "");
		// Slot 0 carries the page, slot 1 the page size of 8, and slot 2 the token.
		bulder.setParam(0, "" + page);
		bulder.setParam(1, 8 + "");
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String token = sharedPreferences.getString("token", "");
		// With no stored token the user is prompted to log in, and no request, dialog or page
		// change happens.
		if ("".equals(token)) {
			Toast.makeText(this, "请登录后再操作", Toast.LENGTH_SHORT).show();
		} else {
			bulder.setParam(2, token);
			page++;
			DialogUtils.showProgressDialog(this, "获取数据中\r\n" + "请稍等...");
			engine.getData(Request.Method.GET, bulder.getNewURL(), map);
			// Rebinding here ensures that adapter exists when XiTongLoadMoreCallback later
			// notifies it.
			setAdapter(entities);
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * //下拉 查询系统消息列表
	 */
	final void getData() {
		LogonEngine engine = new LogonEngine(this);
		engine.setPostResult(new XiTongRefreshCallback(this));

		HashMap<String, String> map = new HashMap<String, String>();
		String url = ApiConstants.XITONG_MESSAGE;
		UrlParamBuilder builder = new UrlParamBuilder(url, "");
		// The post-increment sends the current page and then advances it, so page 1 is sent and 2
		// is left. This runs before the token check, so page advances even without a token.
		builder.setParam(0, page++ + "");
		builder.setParam(1, 8 + "");
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String token = sharedPreferences.getString("token", "");
		if ("".equals(token)) {
			Toast.makeText(this, "请登录后再操作", Toast.LENGTH_SHORT).show();
		} else {
			builder.setParam(2, token);
			engine.getData(Request.Method.GET, builder.getNewURL(), map);
		}
	}

	final void setAdapter(ArrayList<XiTongEntity> entities) {
		adapter = new XiTongAdapter(this, entities);
		xitong_listView.setAdapter(adapter);
		xitong_listView.getRefreshableView().setOnItemLongClickListener(new XiTongItemLongClickListener(this,entities));
	}

	/**
	 * 长按删除系统消息
	 * 
	 * @param ids
	 * @param position
	 */
	protected void deleteXiTongMessage(String ids, int position) {
		// Position is already the entity index here, and it is handed to RemoveEntityCallback
		// along with this activity.
		LogonEngine engine = new LogonEngine(this);
		engine.setPostResult(new RemoveEntityCallback(this, position));
		String url = ApiConstants.DELETE_XITONG_MESSAGE;
		UrlParamBuilder builder = new UrlParamBuilder(url, "");
		builder.setParam(0, ids);
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// Unlike getData and upData, this sends the stored token without checking it for an empty
		// value.
		String token = sharedPreferences.getString("token", "");
		builder.setParam(1, token);
		engine.getData(Request.Method.POST, builder.getNewURL(),
				new HashMap<String, String>());
	}

	/**
	 * 异步刷新延时
	 * 
	 * 
	 */
	class RefreshDelayThread extends Thread {

		@Override
		public void run() {
			try {
				// Waits four seconds off the main thread, then sends message 1 so that
				// XiTongMessageHandler ends the pull indicator and clears isRefreshing even if no
				// reply arrives. This needs initData to have assigned refreshHandler first.
				Thread.sleep(4 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			message.what = 1;
			refreshHandler.sendMessage(message);
			super.run();
		}
	}

	/**
	 * Created in initData during onCreate, so it is bound to the main thread and may touch the
	 * list view. Only what == 1 is acted on.
	 */
	class XiTongMessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				xitong_listView.onRefreshComplete();
				isRefreshing = false;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView() {
		xitong_listView = (PullToRefreshListView) findViewById(R.id.xitong_listView);
		xitong_listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		messagehint = (TextView)findViewById(R.id.messagehint);
		
		SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);	
		String token = preferences.getString("token", "");
		// The hint shows only when no token is stored; XiTongRefreshCallback may show it later
		// with its own text.
		if("".equals(token)){
			messagehint.setVisibility(View.VISIBLE);
		}else {
			messagehint.setVisibility(View.GONE);
		}
		
		xitong_listView.setOnRefreshListener(new XiTongRefreshListener(this));
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initData() {
		refreshHandler = new XiTongMessageHandler();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// The first Back press is logged and returns false without calling super, so the default
		// Back handling is not started here. Repeated presses and other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.d("onKeyDown", "锁定");
			b = false;
		} else
			b = super.onKeyDown(keyCode, event);
		return b;
	}

}

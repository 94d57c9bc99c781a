/*
 * Shows reward records in a pull-to-refresh list, fetching them directly through Volley. onCreate
 * makes the adapter over AllRewardres before initView binds it to the list inside the pull view,
 * then shows a progress dialog and asks for page 1. RechargeRecord and RechargeRecordRuf build the
 * same URL from a page number: the first sends replies to the first-page listeners, the second to
 * the next-page ones. Pull gestures go to RewardrecordNextPageListener.
 */
package com.lorvavio.userCenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.usercender.adapter.RewardreAdp;
import com.lorvavio.usercender.bean.RewardRecord;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 奖励流水
 */
public class NewRewardrecordAct extends BaseActivity2{

	private TextView title_ActivityName;
	private ImageView title_back;
	private TextView backtext;
	ListView mListView;
	RewardreAdp rewardreAdp;//适配器
	PullToRefreshListView mPullRefreshListView;//分页listview
	TextView jiangli_l,jiangli_R;
	/**
	 * Starts at 1 and onCreate passes it to RechargeRecord; nothing in this class changes it.
	 */
	int page = 1;
	private int pagesize = 8;
	/**
	 * Passed to the adapter once in onCreate, and that adapter is never replaced.
	 */
	ArrayList<RewardRecord> AllRewardres = new ArrayList<RewardRecord>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_rechargerecode_act); 
		// The adapter must exist before initView runs, because initView sets it on the inner
		// ListView.
		rewardreAdp = new RewardreAdp(this, AllRewardres);
		initView();
		setListener();
		DialogUtils.showProgressDialog(this, "正在准备页面");
		RechargeRecord(page);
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
	public void initView() {
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		title_ActivityName.setText("奖励流水");
		title_back = (ImageView) findViewById(R.id.title_back);
		backtext = (TextView) findViewById(R.id.backtext);
		jiangli_l=(TextView) findViewById(R.id.jiangli_l);
		jiangli_R=(TextView) findViewById(R.id.jiangli_R);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.rechargecode_listview);
		// getRefreshableView returns the ListView inside the pull view, and the adapter is set on
		// that ListView.
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setAdapter(rewardreAdp);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new RewardrecordNextPageListener(this));
	}

	@Override
	public void setListener() {
		title_back.setOnClickListener(this);
		backtext.setOnClickListener(this);
	}

	/**
	 * Left empty because this screen has nothing to set up here.
	 */
	@Override
	public void initData() {
		
	}

	/**
	 * The page parameter hides the field of the same name, so the caller chooses the page.
	 */
	private void RechargeRecord(int page) {
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		String uri = ApiConstants.REWARDRE_CORD + "&page=" + page
				+ "&pagesize=" + pagesize+"&token=" + token;
		// An empty JSON object is passed as the request body; all query values travel in the URL.
		JSONObject jsonObject = new JSONObject();
		// Each call makes a new request queue for its single request.
		RequestQueue mQueue = Volley.newRequestQueue(this);
		mQueue.add(new RewardrecordFirstPageRequest(this, 0, uri, jsonObject,
				new RewardrecordFirstPageListener(this),
				new RewardrecordFirstPageErrorListener(this)));
		mQueue.start();
	}
	
	final void RechargeRecordRuf(int page){
		SharedPreferences setting = getSharedPreferences("user", Context.MODE_PRIVATE);
		String token = setting.getString("token", "");
		String uri = ApiConstants.REWARDRE_CORD + "&page=" + page
				+ "&pagesize=" + pagesize+"&token=" + token; 
		JSONObject jsonObject = new JSONObject();
		RequestQueue mQueue = Volley.newRequestQueue(this);
		// Differs from RechargeRecord only in its request and listener classes, so first and later
		// pages are told apart by which method is called.
		mQueue.add(new RewardrecordNextPageRequest(this, 0, uri, jsonObject,
	    		new RewardrecordNextPageResponseListener(this), new RewardrecordNextPageErrorListener(this)));
		mQueue.start();
	}


}

/*
 * Shows a pull-to-refresh list of activity messages that is fetched page by page from the
 * EXERCISE_MESSAGE endpoint. onCreate finds the views, then getData sends the first page request
 * with an ExerciseRefreshCallback. upData shows a progress dialog and requests the next page with
 * an ExerciseLoadMoreCallback. Both methods share the page counter, and a RefreshHandler on the UI
 * thread ends the list's refresh animation when it receives message 1.
 */
package com.lorvavio.message.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.message.been.ExerciseAdapter;
import com.lorvavio.message.been.ExerciseEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExerciseActivity extends BaseActivity2 {
	PullToRefreshListView exercise_activity_listview;
	/**
	 * Every adapter built by setAdapter is handed this same list object, so notifyDataSetChanged
	 * shows whatever it holds at that moment.
	 */
	ArrayList<ExerciseEntity> entities=new ArrayList<ExerciseEntity>();
	ExerciseAdapter adapter;
	private TextView messagehints;
	/**
	 * Next page to request. getData and upData each send the current value and then increment it,
	 * so the first getData in onCreate sends 1 and leaves 2 for the next call.
	 */
	int page=1;
	/**
	 * Created in initView and again in initData, both on the UI thread during onCreate, so the
	 * second instance replaces the first.
	 */
	Handler ha;
	boolean isRefreshing=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_activity_ui);
		initView();
		initData();
		setListener();
		// The first request goes out last, after the layout is set and the views are found.
		getData();
	}
	/**
	 * 获取数据刷新
	 */
	final void getData(){
		LogonEngine engin=new LogonEngine(this);
		engin.setPostResult(new ExerciseRefreshCallback(this));
		HashMap<String,String> params=new HashMap<String, String>();
		// Parameter 0 of the URL template is the page number and parameter 1 is the page size.
		UrlParamBuilder builder=new UrlParamBuilder(ApiConstants.EXERCISE_MESSAGE, "");
        builder.setParam(0, page+"");
        page++;
        // Refresh and upData both ask for 8 items per page.
        builder.setParam(1, "8");
        // The query travels in the URL, so the params map sent with request id 0 stays empty.
        engin.getData(0, builder.getNewURL(), params);
	}
	/**
	 * 加载跟多数据
	 */
	final void upData(){
		DialogUtils.showProgressDialog(this,"获取数据中\r\n请稍后...");
		LogonEngine engin=new LogonEngine(this);
		engin.setPostResult(new ExerciseLoadMoreCallback(this));
		HashMap<String,String> params=new HashMap<String, String>();
		UrlParamBuilder builder=new UrlParamBuilder(ApiConstants.EXERCISE_MESSAGE, "");
        builder.setParam(0, page+"");
        page++;
        builder.setParam(1, "8");
        engin.getData(0, builder.getNewURL(), params);
        // Binds a fresh adapter over entities right after the request is sent, so the list shows
        // the entries held before the response arrives.
        setAdapter(entities);
        adapter.notifyDataSetChanged();
	}
	/** 
	 * 绑定数据适配器 
	 */  
	final void setAdapter(ArrayList<ExerciseEntity> list2) {  
	    adapter = new ExerciseAdapter(this, list2);  
	    exercise_activity_listview.setAdapter(adapter);  
	}  
	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void initView() {
		ha=new RefreshHandler();
		exercise_activity_listview=(PullToRefreshListView) findViewById(R.id.exercise_activity_listview);
		messagehints=(TextView) findViewById(R.id.messagehints);
		// BOTH turns on pull-down and pull-up gestures, which are reported to
		// ExercisePullListener.
		exercise_activity_listview.setMode(PullToRefreshBase.Mode.BOTH);
		exercise_activity_listview.setOnRefreshListener(new ExercisePullListener(this));
	}

	@Override
	public void setListener() {

	}

	@Override
	public void initData() {
		ha=new RefreshHandler();
	}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // On the first back press this returns false without calling super, so the activity does
        // not finish itself. Repeated key events, with a repeat count above 0, go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0) {  
            return false;  
        }  
        return super.onKeyDown(keyCode, event);  
    }  
	/**
	 * Sleeps four seconds off the UI thread, then sends message 1 to ha, so the list is changed
	 * only on the UI thread.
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
            ha.sendMessage(msg);  
            super.run();  
        }  
    } 
	class RefreshHandler extends Handler {  
        @Override  
        public void handleMessage(Message msg) {  
            // Only message 1 is acted on: it stops the refresh indicator and clears isRefreshing.
            if (msg.what == 1) {  
                exercise_activity_listview.onRefreshComplete();  
                isRefreshing = false;  
            }  
            super.handleMessage(msg);  
        }  
    } 
}

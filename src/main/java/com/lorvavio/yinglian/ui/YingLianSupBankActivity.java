/*
 * Shows a pull-to-refresh list of supported banks. onCreate binds the views, creates the refresh
 * handler, sets listeners, and then fetches the list once behind a progress dialog. Later pulls go
 * through upData, which repeats the same request with no dialog and a different callback.
 * RefreshHandler and DelayedRefreshThread together close the pull indicator: the thread waits
 * eight seconds off the main thread, then posts a message that the handler runs on the main
 * thread.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class YingLianSupBankActivity extends BaseActivity2{

    private TextView title_ActivityName;
    private ImageView title_back;
    private TextView backtext;

    /**
     * isRefreshing is reset to false only in RefreshHandler; nothing in this class sets it to
     * true.
     */
    boolean isRefreshing=false;
    private Handler refreshHandler;

    /**
     * The list starts empty. setAdapter takes its own list argument, so the adapter shows this
     * field only if a caller passes it.
     */
    ArrayList<SupBankBean> entities = new ArrayList<SupBankBean>();//支持的银行列表

    SupBankAdp adapter;

    PullToRefreshListView fun_listView;

    @Override
    public void initView() {
        title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        title_ActivityName.setText("支持的银行");
        title_back = (ImageView) findViewById(R.id.title_back);
        backtext = (TextView) findViewById(R.id.backtext);

        fun_listView = (PullToRefreshListView) findViewById(R.id.bank_listView);
        // Mode.BOTH lets both a pull down at the top and a pull up at the bottom trigger the
        // listener.
        fun_listView.setMode(PullToRefreshBase.Mode.BOTH);//设置刷新模式
        //设置对刷新进行监听
        fun_listView.setOnRefreshListener(new SupBankRefreshListener(YingLianSupBankActivity.this));
    }

    @Override
    public void setListener() {
        title_back.setOnClickListener(this);
        backtext.setOnClickListener(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. initData runs
     * from onCreate on the main thread, so handleMessage can touch views. It must run before any
     * DelayedRefreshThread sends a message, or refreshHandler is still null.
     */
    @Override
    public void initData() {
        //初始化 数据接收 句柄
        refreshHandler = new RefreshHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinglian_support);
        initView();
        initData();
        setListener();
        // getData runs last, once the list view that will show the banks is bound.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.backtext:
                finish();
                break;

        }
    }

    /**
     * 请求支持银行数据
     */
    final void getData() {
        // The request carries an empty parameter map. The dialog opened here is not closed
        // anywhere in this class.
        DialogUtils.showProgressDialog(YingLianSupBankActivity.this,"正在加载...");
        //实例化对象才能进行操作
        LogonEngine mLogonEngine = new LogonEngine(YingLianSupBankActivity.this);
        mLogonEngine.setPostResult(new SupBankListCallback(YingLianSupBankActivity.this));
        HashMap<String,String> mHashMap = new HashMap<String,String>();
        mLogonEngine.getData(0,
                ApiConstants.YINGLIAN_SUPBANK, mHashMap);
    }

    /**
     * Each call replaces the adapter with a new one over the given list, so a reload rebuilds the
     * list instead of updating the old adapter.
     */
    protected void setAdapter(ArrayList<SupBankBean> entities){
        adapter = new SupBankAdp(YingLianSupBankActivity.this, entities);
        fun_listView.setAdapter(adapter);
    }

    /**
     * 刷新数据
     */
    final void upData() {
        // Same request as getData, but with no progress dialog and with SupBankReloadCallback. The
        // pull indicator stays visible until onRefreshComplete runs.
        LogonEngine mLogonEngine = new LogonEngine(YingLianSupBankActivity.this);
        mLogonEngine.setPostResult(new SupBankReloadCallback(YingLianSupBankActivity.this));
        HashMap<String,String> mHashMap = new HashMap<String,String>();
        mLogonEngine.getData(0,
                ApiConstants.YINGLIAN_SUPBANK, mHashMap);
    }

    class RefreshHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message goes to the base class untouched.
            if (msg.what == 1) {
                fun_listView.onRefreshComplete();
                isRefreshing = false;
            }
            super.handleMessage(msg);
        }
    }

    class DelayedRefreshThread extends Thread {

        @Override
        public void run() {
            try {
                // The sleep runs on this worker thread, so the eight-second wait does not block
                // the UI. If the thread is interrupted, the stack trace is printed and the message
                // is sent early.
                Thread.sleep(8000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 1;
            // sendMessage queues the message on the handler's main-thread looper, which is what
            // lets onRefreshComplete run on the UI thread.
            refreshHandler.sendMessage(msg);
            super.run();
        }
    }
}

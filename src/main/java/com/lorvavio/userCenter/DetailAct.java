/*
 * Shows a paged list of FundRecordBean rows for the month and year passed in the launching Intent.
 * onCreate finds the views, builds refreshHandler and issues the first request. getData and upData
 * build the same query from page, a page size of 10, the extras and a stored token, and differ
 * only in the callback they register. The entities list is shared with those callbacks and the
 * adapters. RefreshDelayThread ends a pull by posting to refreshHandler, so initData must run
 * before any such thread starts.
 */
package com.lorvavio.userCenter;

import android.content.Context;
import android.content.Intent;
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
import com.lorvavio.usercender.adapter.DetailAdp;
import com.lorvavio.usercender.bean.FundRecordBean;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailAct extends BaseActivity2 {
    DetailAdp adapter;
    private TextView backtext;
    /**
     * Created empty in the constructor so it is never null, and handed by reference to every
     * adapter that setAdapter builds.
     */
    ArrayList<FundRecordBean> entities;
    PullToRefreshListView fun_listView;
    boolean isRefreshing = false;
    /**
     * Sent as is in every request and starts at 1, so it must be set before getData or upData is
     * called.
     */
    int page = 1;
    private Handler refreshHandler;
    private TextView title_ActivityName;
    private ImageView title_back;

    // Signals the handler to end the refresh after four seconds.
    class RefreshDelayThread extends Thread {
        RefreshDelayThread() {
        }

        /**
         * Runs off the main thread, so it does not touch the list itself and only posts code 1 to
         * refreshHandler.
         */
        public void run() {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 1;
            DetailAct.this.refreshHandler.sendMessage(msg);
            super.run();
        }
    }

    class RefreshHandler extends Handler {
        RefreshHandler() {
        }

        /**
         * A no-argument Handler is bound to the Looper of the thread that built it, which is the
         * main thread when initData runs from onCreate, so ending the pull here is done on the UI
         * thread. Other codes are passed on untouched.
         */
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                DetailAct.this.fun_listView.onRefreshComplete();
                DetailAct.this.isRefreshing = false;
            }
            super.handleMessage(msg);
        }
    }

    public DetailAct() {
        entities = new ArrayList();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setListener uses the views that initView finds, and getData makes the
        // first request before any pull.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_plan_detail);
        initView();
        initData();
        setListener();
        getData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backtext:
            case R.id.title_back:
                finish();
            default:
        }
    }

    public void initView() {
        this.title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        this.title_ActivityName.setText("明细");
        this.title_back = (ImageView) findViewById(R.id.title_back);
        this.backtext = (TextView) findViewById(R.id.backtext);
        this.fun_listView = (PullToRefreshListView) findViewById(R.id.incomeplan_detail_listviewL);
        // BOTH lets the list be pulled down at the top and up at the bottom, and
        // DetailRefreshListener receives both kinds of pull.
        this.fun_listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.fun_listView.setOnRefreshListener(new DetailRefreshListener(this));
    }

    public void initData() {
        this.refreshHandler = new RefreshHandler();
    }

    public void setListener() {
        this.title_back.setOnClickListener(this);
        this.backtext.setOnClickListener(this);
    }

    /**
     * The extra "R" picks the endpoint and defaults to true: INCOMEPLAN_DETAIL when true,
     * INCOMERECODE_DETAIL otherwise. A missing month or year is appended as the text "null", and a
     * missing token as an empty value. With page 2 the tail of the URL reads
     * &page=2&pagesize=10&month=..&year=..&token=...
     */
    final void getData() {
        Intent intent = getIntent();
        String month = intent.getStringExtra("month");
        String year = intent.getStringExtra("year");
        boolean flag = intent.getBooleanExtra("R", true);
        String token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        String urlString;
        LogonEngine engine;
        if (flag) {
            urlString = new StringBuilder(String.valueOf(ApiConstants.INCOMEPLAN_DETAIL)).append("&page=").append(this.page).append("&pagesize=").append("10").append("&month=").append(month).append("&year=").append(year).append("&token=").append(token).toString();
            engine = new LogonEngine(this);
            engine.setPostResult(new FundRecordRefreshCallback(this));
            engine.getData(0, urlString, new HashMap());
            return;
        }
        urlString = new StringBuilder(String.valueOf(ApiConstants.INCOMERECODE_DETAIL)).append("&page=").append(this.page).append("&pagesize=").append("10").append("&month=").append(month).append("&year=").append(year).append("&token=").append(token).toString();
        engine = new LogonEngine(this);
        engine.setPostResult(new FundRecordRefreshCallback(this));
        engine.getData(0, urlString, new HashMap());
    }

    protected void setAdapter(ArrayList<FundRecordBean> entities) {
        // Builds a new adapter on every call instead of reusing the old one.
        this.adapter = new DetailAdp(this, entities);
        this.fun_listView.setAdapter(this.adapter);
    }

    /**
     * Builds the same URL as getData for the current page, but sends the result to
     * FundRecordLoadMoreCallback. It then rebinds a fresh adapter over entities right after
     * issuing the request.
     */
    final void upData() {
        Intent intent = getIntent();
        String month = intent.getStringExtra("month");
        String year = intent.getStringExtra("year");
        boolean flag = intent.getBooleanExtra("R", true);
        String token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        String urlString;
        LogonEngine engine;
        if (flag) {
            urlString = new StringBuilder(String.valueOf(ApiConstants.INCOMEPLAN_DETAIL)).append("&page=").append(this.page).append("&pagesize=").append("10").append("&month=").append(month).append("&year=").append(year).append("&token=").append(token).toString();
            engine = new LogonEngine(this);
            engine.setPostResult(new FundRecordLoadMoreCallback(this));
            engine.getData(0, urlString, new HashMap());
            setAdapter(this.entities);
            this.adapter.notifyDataSetChanged();
            return;
        }
        urlString = new StringBuilder(String.valueOf(ApiConstants.INCOMERECODE_DETAIL)).append("&page=").append(this.page).append("&pagesize=").append("10").append("&month=").append(month).append("&year=").append(year).append("&token=").append(token).toString();
        engine = new LogonEngine(this);
        engine.setPostResult(new FundRecordLoadMoreCallback(this));
        engine.getData(0, urlString, new HashMap());
        setAdapter(this.entities);
        this.adapter.notifyDataSetChanged();
    }
}

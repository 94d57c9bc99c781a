/*
 * Reward record screen that shows active and inactive reward balances above a list that grows one
 * page at a time. onCreate loads page 1 behind a progress dialog. RechargeRecordRuf sends the same
 * request with RewardRecordResponseListener and RewardRecordErrorListener, which append records,
 * update balances and step page back on failure.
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
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.usercender.adapter.RewardreAdp;
import com.lorvavio.usercender.bean.RewardRecord;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class RewardrecordAct extends BaseActivity2 {
    TextView jiangli_R;
    TextView jiangli_l;
    ListView mListView;
    PullToRefreshListView mPullRefreshListView;
    /**
     * 1-based number of the last page requested; the response and error listeners decrement it
     * when that page fails to load.
     */
    int page = 1;
    /**
     * Records per request, sent as pagesize in the URL.
     */
    private int pagesize = 8;
    /**
     * Shared with the adapter built in initView and appended to by RewardRecordResponseListener,
     * so it keeps every loaded page.
     */
    ArrayList<RewardRecord> AllRewardres = new ArrayList<>();
    RewardreAdp rewardreAdp;
    private TextView title_ActivityName;
    private ImageView title_back;
    private TextView backtext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_rechargerecode_act);
        initView();
        setListener();
        DialogUtils.showProgressDialog(this, "正在准备页面");
        // Loads page 1 through RewardRecordLoadRequest with the RewardResponseListener and
        // RewardErrorListener pair, unlike RechargeRecordRuf.
        RechargeRecord(this.page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
        case R.id.backtext:
            finish();
            return;
        default:
            return;
        }
    }

    @Override
    public void initView() {
        this.title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
        this.title_ActivityName.setText("资金统计");
        this.title_back = (ImageView) findViewById(R.id.title_back);
        this.backtext = (TextView) findViewById(R.id.backtext);
        this.jiangli_l = (TextView) findViewById(R.id.jiangli_l);
        this.jiangli_R = (TextView) findViewById(R.id.jiangli_R);
        this.mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.rechargecode_listview);
        this.mListView = this.mPullRefreshListView.getRefreshableView();
        // The adapter wraps AllRewardres itself, so calling notifyDataSetChanged after appending
        // is enough to show new rows.
        this.rewardreAdp = new RewardreAdp(this, this.AllRewardres);
        this.mListView.setAdapter(this.rewardreAdp);
        // Only a pull from the list's end triggers the refresh listener, which matches the
        // append-only paging.
        this.mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.mPullRefreshListView.setOnRefreshListener(new RewardRefreshListener(this));
    }

    @Override
    public void setListener() {
        this.title_back.setOnClickListener(this);
        this.backtext.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void RechargeRecord(int page) {
        SharedPreferences userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        // E.g. page 2 appends "&page=2&pagesize=8&token=..." to REWARDRE_CORD; a missing token is
        // sent as an empty value.
        String url = ApiConstants.REWARDRE_CORD + "&page=" + page + "&pagesize=" + this.pagesize + "&token=" + userPrefs.getString("token", "");
        JSONObject params = new JSONObject();
        // A new RequestQueue is created for each call and started after the request is queued; the
        // error listener receives it too.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new RewardRecordLoadRequest(this, 0, url, params, new RewardResponseListener(this), new RewardErrorListener(this, queue)));
        queue.start();
    }

    /**
     * Requests the given page with listeners that append to the list, show the server message, or
     * decrement page when the load fails.
     */
    final void RechargeRecordRuf(int page) {
        SharedPreferences userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        String url = ApiConstants.REWARDRE_CORD + "&page=" + page + "&pagesize=" + this.pagesize + "&token=" + userPrefs.getString("token", "");
        JSONObject params = new JSONObject();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new RewardRecordRefreshRequest(this, 0, url, params, new RewardRecordResponseListener(this), new RewardRecordErrorListener(this, queue)));
        queue.start();
    }
}

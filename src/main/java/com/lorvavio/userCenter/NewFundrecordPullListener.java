/*
 * Maps pulls on NewFundrecordAct's list to requests, gated by isRefreshing. Pull-down sets page to
 * 1 and calls getData, and pull-up raises page and calls upData. NewFundrecordMoreCallback lowers
 * page again when that request fails. Every pull first starts a FundrecordRefreshTask, whether or
 * not a request is sent.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewFundrecordPullListener implements PullToRefreshBase.OnRefreshListener2{
    final NewFundrecordAct activity;

    NewFundrecordPullListener(NewFundrecordAct activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新操作
        activity.new FundrecordRefreshTask().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.page = 1;
            activity.getData();
        } else {
            // A pull while busy sends nothing and leaves page alone, but it reopens the gate for
            // the next pull.
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new FundrecordRefreshTask().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.page++;
            activity.upData();
        } else {
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }
    }
}

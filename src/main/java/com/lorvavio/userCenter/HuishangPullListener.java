/*
 * Turns pull-down and pull-up gestures on NewFundrecordHuishangAct's list into calls to
 * activity.getData() and activity.upData(). activity.isRefreshing acts as a one-request gate, and
 * the callbacks clear it when a reply arrives. Each gesture first starts a
 * FundrecordRefreshThread, whether or not a request is sent.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HuishangPullListener implements PullToRefreshBase.OnRefreshListener2{
    final NewFundrecordHuishangAct activity;

    HuishangPullListener(NewFundrecordHuishangAct activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新操作
        activity.new FundrecordRefreshThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.getData();
        } else {
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new FundrecordRefreshThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.upData();
        } else {
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }
    }
}

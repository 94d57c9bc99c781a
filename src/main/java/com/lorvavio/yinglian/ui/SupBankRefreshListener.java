package com.lorvavio.yinglian.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull directions start a DelayedRefreshThread, then load through the activity, with
 * isRefreshing blocking a second request while one is pending.
 */
class SupBankRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final YingLianSupBankActivity activity;
    SupBankRefreshListener(YingLianSupBankActivity activity) {this.activity = activity;}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A new thread starts on every pull, even when the load below is skipped.
        activity.new DelayedRefreshThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;//防止重复刷新
            activity.getData();
        } else {
            // A pull during a pending load clears the flag and ends the spinner instead of
            // requesting again.
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new DelayedRefreshThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;//防止重复刷新
            activity.upData();
        } else {
            activity.isRefreshing = false;
            activity.fun_listView.onRefreshComplete();
        }
    }
}

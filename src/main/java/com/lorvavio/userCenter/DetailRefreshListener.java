/*
 * Pull-to-refresh handler for DetailAct's list. Pulling down reloads from page 1 via getData, and
 * pulling up asks for the next page via upData. The isRefreshing flag keeps a second pull from
 * starting another load while one is in flight.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DetailAct activity;

    DetailRefreshListener(DetailAct act) {
        this.activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.activity.new RefreshDelayThread().start();
        // If a load is already running, this pull is just closed and the flag cleared, so the
        // following pull can start a fresh load.
        if (!this.activity.isRefreshing) {
            this.activity.isRefreshing = true;
            this.activity.page = 1;
            this.activity.getData();
        } else {
            this.activity.fun_listView.onRefreshComplete();
            this.activity.isRefreshing = false;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.activity.new RefreshDelayThread().start();
        if (!this.activity.isRefreshing) {
            this.activity.isRefreshing = true;
            // Page is advanced before the request is sent; if FundRecordLoadMoreCallback handles
            // the reply, a failure rolls it back with page--.
            this.activity.page = this.activity.page + 1;
            this.activity.upData();
        } else {
            this.activity.fun_listView.onRefreshComplete();
            this.activity.isRefreshing = false;
        }
    }
}

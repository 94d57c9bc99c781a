package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull handlers for DetailAct: pull-down reloads page 1, and pull-up requests the next page.
 */
class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final DetailAct this$0;

    DetailRefreshListener(DetailAct act) {
        this.this$0 = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.this$0.new RefreshDelayThread().start();
        // While a load is in flight, a new pull is dropped, not queued. The flag is then cleared
        // so the next pull goes through.
        if (!this.this$0.isRefreshing) {
            this.this$0.isRefreshing = true;
            this.this$0.page = 1;
            this.this$0.getData();
        } else {
            this.this$0.fun_listView.onRefreshComplete();
            this.this$0.isRefreshing = false;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.this$0.new RefreshDelayThread().start();
        if (!this.this$0.isRefreshing) {
            this.this$0.isRefreshing = true;
            DetailAct act = this.this$0;
            // The page is bumped before upData so the request asks for the following page.
            act.page = act.page + 1;
            this.this$0.upData();
        } else {
            this.this$0.fun_listView.onRefreshComplete();
            this.this$0.isRefreshing = false;
        }
    }
}

/*
 * Handles pull gestures on the activity's refreshable list. Pulling down resets page to 1 and
 * calls getData, and pulling up calls upData. Every pull first starts a RefreshDelayThread. The
 * shared isRefreshing flag guards the load: if it is already set, no load starts, the gesture ends
 * at once and the flag is cleared.
 */
package com.lorvavio.message.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class XiTongRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final XiTongActivity activity;

    XiTongRefreshListener(XiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.new RefreshDelayThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.page = 1;
            activity.getData();
            return;
        }
        activity.xitong_listView.onRefreshComplete();
        activity.isRefreshing = false;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new RefreshDelayThread().start();
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.upData();
            return;
        }
        activity.xitong_listView.onRefreshComplete();
        activity.isRefreshing = false;
    }
}

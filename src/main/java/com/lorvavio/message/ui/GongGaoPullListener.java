/*
 * Reacts to pulls on the announcement list. A pull-down resets page to 1 and calls getData, and a
 * pull-up calls upData, but each does so only when no load is in progress. Otherwise the pull ends
 * the indicator and clears isRefreshing.
 */
package com.lorvavio.message.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GongGaoPullListener implements PullToRefreshBase.OnRefreshListener2{
	final GongGaoActivity activity;

	GongGaoPullListener(GongGaoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The DelayRefreshThread starts before the isRefreshing check, so even a pull that is
		// ignored starts one.
		activity.new DelayRefreshThread().start();
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			activity.page = 1;
			activity.getData();
		} else {
			activity.gongGao_listView.onRefreshComplete();
			activity.isRefreshing = false;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.new DelayRefreshThread().start();
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			activity.upData();
		} else {
			activity.gongGao_listView.onRefreshComplete();
			activity.isRefreshing = false;
		}
	}
}

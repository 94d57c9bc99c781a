/*
 * Reacts to pulls on the activity list: a pull-down reloads from page 1 through getData, and a
 * pull-up asks upData for more, each also starting the activity's DelayRefreshThread. While a load
 * is already running, a pull only ends the indicator and clears isRefreshing, and no request is
 * sent.
 */
package com.lorvavio.message.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExercisePullListener implements PullToRefreshBase.OnRefreshListener2{
	final ExerciseActivity activity;

	ExercisePullListener(ExerciseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (!activity.isRefreshing) {
			activity.new DelayRefreshThread().start();
			activity.isRefreshing = true;
			// Page is reset before getData so that the reload starts at the first page.
			activity.page = 1;
			activity.getData();
		} else {
			activity.exercise_activity_listview.onRefreshComplete();
			activity.isRefreshing = false;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (!activity.isRefreshing) {
			activity.new DelayRefreshThread().start();
			activity.isRefreshing = true;
			activity.upData();
		} else { 
			activity.exercise_activity_listview.onRefreshComplete();
			activity.isRefreshing = false;
		}
	}	
}

/*
 * Pull-to-refresh callback for the reward list: every refresh gesture increments the activity's
 * page and requests that page through RechargeRecordRuf; nothing here resets the page.
 */
package com.lorvavio.userCenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RewardRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final RewardrecordAct activity;

	RewardRefreshListener(RewardrecordAct paramFundrecordAct) {
		activity = paramFundrecordAct;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载更多
		activity.page++;

		activity.RechargeRecordRuf(activity.page);
	}
}

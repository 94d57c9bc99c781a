/*
 * Pull handler for NewRewardrecordAct that advances page by one and passes the new value to
 * RechargeRecordRuf, so page 1 becomes a request for page 2. The page error listener and the
 * response listener decrement page when the request fails.
 */
package com.lorvavio.userCenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RewardrecordNextPageListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NewRewardrecordAct activity;

    RewardrecordNextPageListener(NewRewardrecordAct activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        NewRewardrecordAct newRewardrecordAct = this.activity;
        NewRewardrecordAct newRewardrecordAct2 = this.activity;
        int i = newRewardrecordAct2.page + 1;
        newRewardrecordAct2.page = i;
        newRewardrecordAct.RechargeRecordRuf(i);
    }
}

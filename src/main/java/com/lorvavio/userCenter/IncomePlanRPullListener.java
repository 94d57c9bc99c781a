/*
 * Maps pulls on NewIncomePlanAct's R list to requests, gated by isRefreshingR. Pull-down sets the
 * activity's page to 1 and calls getDataR. Pull-up raises page and calls upDataR, whose callback
 * lowers it again on failure. Each pull first starts an IncomePlanRefreshThread, whatever the
 * state of the gate.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IncomePlanRPullListener implements PullToRefreshBase.OnRefreshListener2{
    final NewIncomePlanAct activity;

    IncomePlanRPullListener(NewIncomePlanAct activity){
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新操作
        activity.new IncomePlanRefreshThread().start();
        if (!activity.isRefreshingR) {
            activity.isRefreshingR = true;
            activity.page = 1;
            activity.getDataR();
        } else {
            // The gate is reopened without sending a request, so the next pull sends one even if
            // the earlier reply is still pending.
            activity.isRefreshingR = false;
            activity.fun_listViewR.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new IncomePlanRefreshThread().start();
        if (!activity.isRefreshingR) {
            activity.isRefreshingR = true;
            activity.page++;
            activity.upDataR();
        } else {
            activity.isRefreshingR = false;
            activity.fun_listViewR.onRefreshComplete();
        }
    }
}

/*
 * Maps pulls on NewIncomePlanAct's L list to requests. Pull-down resets pageL to 1 and calls
 * getDataL, and pull-up raises pageL and calls upDataL. isRefreshingL gates both, so only one
 * request is sent until a callback clears the flag. Every pull first starts an
 * IncomePlanRefreshThread.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IncomePlanLPullListener implements PullToRefreshBase.OnRefreshListener2{
    final NewIncomePlanAct activity;

    IncomePlanLPullListener(NewIncomePlanAct activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新操作
        activity.new IncomePlanRefreshThread().start();
        if (!activity.isRefreshingL) {
            activity.isRefreshingL = true;
            activity.pageL = 1;
            activity.getDataL();
        } else {
            // A pull during a pending request changes no page and sends nothing, but it reopens
            // the gate for the next pull.
            activity.fun_listViewL.onRefreshComplete();
            activity.isRefreshingL = false;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.new IncomePlanRefreshThread().start();
        if (!activity.isRefreshingL) {
            activity.isRefreshingL = true;
            activity.pageL++;
            activity.upDataL();
        } else {
            activity.fun_listViewL.onRefreshComplete();
            activity.isRefreshingL = false;
        }
    }
}

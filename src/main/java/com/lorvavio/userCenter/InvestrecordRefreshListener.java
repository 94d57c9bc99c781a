/*
 * Handles pulls on NewInvestrecordAct's list. A pull that arrives while isRefreshing is true only
 * ends the pull and sends no request. Otherwise it sets the flag, and the result callbacks clear
 * it again.
 */
package com.lorvavio.userCenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestrecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NewInvestrecordAct activity;

    InvestrecordRefreshListener(NewInvestrecordAct activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // The helper thread starts on every pull, before the busy check, including pulls that then
        // end early.
        this.activity.new InvestrecordRefreshThread().start();
        if (this.activity.isRefreshing) {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            return;
        }
        this.activity.isRefreshing = true;
        NewInvestrecordAct newInvestrecordAct = this.activity;
        // A pull-down always goes back to page 1, so getData's result replaces the list.
        this.activity.page = 1;
        newInvestrecordAct.getData();
    }

    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        this.activity.new InvestrecordRefreshThread().start();
        if (this.activity.isRefreshing) {
            this.activity.isRefreshing = false;
            this.activity.fun_listView.onRefreshComplete();
            return;
        }
        this.activity.isRefreshing = true;
        NewInvestrecordAct newInvestrecordAct = this.activity;
        NewInvestrecordAct newInvestrecordAct2 = this.activity;
        // A pull-up moves to the next page before calling upData. A failure is undone by
        // InvestrecordNextPageCallback, which decrements page.
        int i = newInvestrecordAct2.page + 1;
        newInvestrecordAct2.page = i;
        newInvestrecordAct.upData();
    }
}

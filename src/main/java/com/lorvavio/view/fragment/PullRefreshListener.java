/*
 * Pull-to-refresh callbacks for the fragment's project list, sharing the static
 * ProjectFragment.isRefreshing flag as a toggle. Pull down resets page to 0 and calls getData3;
 * pull up calls upData3 without touching page. Both pass paixuChange and start a
 * RefreshDelayThread first.
 */
package com.lorvavio.view.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvavio.utils.DialogUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ProjectFragment fragment;

    PullRefreshListener(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.new RefreshDelayThread().start();
        // When a refresh is already flagged, this pull fetches nothing: it closes the progress
        // dialog, ends the list's refresh animation and clears the flag, so the next pull fetches
        // again.
        if (!ProjectFragment.isRefreshing) {
            ProjectFragment.isRefreshing = true;
            fragment.page = 0;
            fragment.getData3(fragment.paixuChange);
            return;
        }
        DialogUtils.closeProgressDialog();
        fragment.project_listview.onRefreshComplete();
        ProjectFragment.isRefreshing = false;
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.new RefreshDelayThread().start();
        if (!ProjectFragment.isRefreshing) {
            ProjectFragment.isRefreshing = true;
            fragment.adapter.notifyDataSetChanged();
            fragment.upData3(fragment.paixuChange);
            return;
        }
        DialogUtils.closeProgressDialog();
        fragment.project_listview.onRefreshComplete();
        ProjectFragment.isRefreshing = false;
    }
}

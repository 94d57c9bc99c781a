/*
 * Volley error handler for the first reward-record page. It closes the progress dialog and ends
 * the pull, and leaves page and the list unchanged.
 */
package com.lorvavio.userCenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class RewardrecordFirstPageErrorListener implements Response.ErrorListener {
    final NewRewardrecordAct activity;

    RewardrecordFirstPageErrorListener(NewRewardrecordAct activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        DialogUtils.closeProgressDialog();
        this.activity.mPullRefreshListView.onRefreshComplete();
    }
}

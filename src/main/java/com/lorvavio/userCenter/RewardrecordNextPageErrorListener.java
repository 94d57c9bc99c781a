/*
 * Volley error handler for a later reward-record page. Besides closing the dialog and ending the
 * pull, it decrements page to undo the increment from RewardrecordNextPageListener. A failed
 * request for page 4 returns page to 3, so the next pull asks for 4 again.
 */
package com.lorvavio.userCenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class RewardrecordNextPageErrorListener implements Response.ErrorListener {
    final NewRewardrecordAct activity;

    RewardrecordNextPageErrorListener(NewRewardrecordAct activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        DialogUtils.closeProgressDialog();
        this.activity.mPullRefreshListView.onRefreshComplete();
        this.activity.page--;
    }
}

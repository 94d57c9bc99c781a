package com.lorvavio.userCenter;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

/**
 * Network failure handler for reward record refresh requests.
 */
class RewardRecordErrorListener implements Response.ErrorListener {
    final RewardrecordAct activity;
    private final RequestQueue val$queue;

    RewardRecordErrorListener(RewardrecordAct act, RequestQueue requestQueue) {
        this.activity = act;
        this.val$queue = requestQueue;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        for (int i = 0; i < 5; i++) {
            this.val$queue.start();
        }
        // Closes the loading dialog, ends the pull and shows a retry hint with the app logo. The list
        // contents stay unchanged, and the next pull asks for the same page.
        DialogUtils.closeProgressDialog();
        this.activity.mPullRefreshListView.onRefreshComplete();
        this.activity.page--;
        DialogUtils.showHintDialog(this.activity, "网络不稳定，请您稍后重试", BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.logo_01));
    }
}

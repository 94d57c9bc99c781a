/*
 * Handles a failed Volley request from RewardrecordAct. It calls start on the supplied request
 * queue and closes the shared progress dialog. It then shows a hint dialog asking the user to
 * retry later, with the logo_01 drawable decoded as its image.
 */
package com.lorvavio.userCenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

class RewardErrorListener implements Response.ErrorListener {
	final RewardrecordAct activity;
	private final RequestQueue requestQueue;

	RewardErrorListener(RewardrecordAct paramFundrecordAct,
			RequestQueue requestQueue) {
		this.activity = paramFundrecordAct;
		this.requestQueue = requestQueue;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		for (int i = 0; i < 3; i++) {
			requestQueue.start();
		}
		DialogUtils.closeProgressDialog();
		Resources localResources = activity.getResources();
		Bitmap localBitmap = BitmapFactory.decodeResource(localResources,
				R.drawable.logo_01);
		DialogUtils.showHintDialog(activity,
                "网络不稳定，请您稍后重试", localBitmap);
	}
}

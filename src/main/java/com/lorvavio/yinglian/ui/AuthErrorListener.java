/*
 * Volley error callback for the auth-signing request of YingLianCongziActivity; on any failure it
 * only closes the shared progress dialog and shows the user nothing.
 */
package com.lorvavio.yinglian.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class AuthErrorListener implements Response.ErrorListener
{
	final YingLianCongziActivity activity;

	AuthErrorListener(YingLianCongziActivity activity)
	{
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError arg0)
	{
		// 关闭进度对话框
		DialogUtils.closeProgressDialog();
	}
}

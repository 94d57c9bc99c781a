/*
 * Handles a failed engine request by closing the shared progress dialog. Nothing else is done, so
 * myOnResponse is not reached on errors.
 */
package com.lorvavio.logon.engineimp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class ErrorResponseListener implements Response.ErrorListener {
	final BaseEngine engine;

	ErrorResponseListener(BaseEngine baseEngine) {
		this.engine = baseEngine;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		DialogUtils.closeProgressDialog();
	}
}

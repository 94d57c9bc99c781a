/*
 * Success listener for engine requests that closes the progress dialog first, then passes the
 * response back to the engine as JSON text for myOnResponse.
 */
package com.lorvavio.logon.engineimp;

import com.android.volley.Response;
import com.lorvavio.utils.DialogUtils;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {
	final BaseEngine engine;

	JsonResponseListener(BaseEngine baseEngine) {
		this.engine = baseEngine;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		DialogUtils.closeProgressDialog();
		engine.myOnResponse(jsonObject.toString());
	}
}

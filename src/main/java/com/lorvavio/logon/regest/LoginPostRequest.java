package com.lorvavio.logon.regest;

import com.android.volley.Response;
import com.lorvavio.logon.engineimp.EngineJsonRequest;

import org.json.JSONObject;

class LoginPostRequest extends EngineJsonRequest {

	LoginPostRequest(NewLoginActivity owner, int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(owner, method, url, jsonRequest, listener, errorListener);
	}
}

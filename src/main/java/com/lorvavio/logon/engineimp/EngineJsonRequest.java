package com.lorvavio.logon.engineimp;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's JSON request: a plain JsonObjectRequest that also names the object sending it (the
 * engine or screen). The other request classes of the app extend it.
 */
public class EngineJsonRequest extends JsonObjectRequest {

	public EngineJsonRequest(Object owner, int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
}

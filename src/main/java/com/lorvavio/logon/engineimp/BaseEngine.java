/*
 * Posts a map as a JSON body through Volley and hands the reply to a subclass. getData binds the
 * success and error listeners to this engine, and on success the JSON text reaches myOnResponse,
 * which each subclass parses.
 */
package com.lorvavio.logon.engineimp;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public abstract class BaseEngine {
	public Context context;
	public BaseEngine(Context context) {
		super();
		this.context = context;
	}

	//请求队列
	public RequestQueue mRequestQueue;

	//创建一个请求队列，并发送请求（始终以 POST 方式发送）
	public void getData(int method, String url, Map params) {
		// The queue is made on the first call and reused for every later call on this engine.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context);
		}
		JSONObject jsonParams = new JSONObject(params);
		JsonObjectRequest request =
				new EngineJsonRequest(this,Request.Method.POST,url,jsonParams,new JsonResponseListener(this),new ErrorResponseListener(this));
		// The timeout is ten seconds and retries are zero, so a slow request fails once instead of
		// being resent.
		request.setRetryPolicy(new DefaultRetryPolicy(
				10000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mRequestQueue.add(request);
		mRequestQueue.start();
	}
	abstract public void myOnResponse(String json);
}

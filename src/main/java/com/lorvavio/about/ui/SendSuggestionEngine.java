/*
 * Turns the feedback server's reply into a Status plus a one-element list that holds the raw
 * response, then passes both to the callback set with setPostResult.
 */
package com.lorvavio.about.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.BaseEngine;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【解析意见反馈的提交结果】
 */
public class SendSuggestionEngine extends BaseEngine {
	private ResultCallback<String> postResult;
	public SendSuggestionEngine(Context context) {
		super(context);
	}

	@Override
	public void myOnResponse(String response) {
		List<String> listt = new ArrayList<String>();
		Status status = null;
		try {
			JSONObject json = new JSONObject(response);
			// The "status" value is read as text and mapped onto Status by Gson. A reply without
			// it throws JSONException, which is printed, and the callback is never invoked.
			String statusString = json.getString("status");
			status = (Status) (new Gson()).fromJson(statusString, Status.class);
			listt.add(response);
			if(postResult != null){
				postResult.getResult(status, listt);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPostResult(ResultCallback<String> _postResult) {
		postResult = _postResult;
	}

}

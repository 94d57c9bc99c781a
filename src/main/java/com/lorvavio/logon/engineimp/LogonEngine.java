/*
 * Parses the logon reply, where only the "status" field is required and Gson maps it to Status.
 * The list handed to the callback holds the whole response text as its one item.
 */
package com.lorvavio.logon.engineimp;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorvavio.bean.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogonEngine extends BaseEngine {

	private ResultCallback<String> postResult;

	public void setPostResult(ResultCallback<String> resultCallback) {
		this.postResult = resultCallback;
	}

	public LogonEngine(Context context) {
		super(context);
	}

	private VolleyError error;

	@Override
	public void myOnResponse(String json) {

		String result = null;
		Status status = null;
		List<String> lst = new ArrayList<String>();
		try {
			JSONObject jsObj = new JSONObject(json);
			Gson gson = new Gson();
			String statusStr = jsObj.getString("status");
			status = gson.fromJson(statusStr, Status.class);
			// 结果为完整的json串，由调用方自行解析
			result = json;
			lst.add(result);
			if (postResult != null)
				postResult.getResult(status, lst);
			else {
				// With no callback set, the response is dropped, so setPostResult must be called
				// before the reply arrives.
				Log.w("LogonEngine", "No result callback set; response not delivered");
			}
		} catch (JSONException e) {
			// A reply without "status" ends here, and no callback runs.
			e.printStackTrace();
		}
	}

}

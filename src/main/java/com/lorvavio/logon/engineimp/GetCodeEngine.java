/*
 * Parses the reply by pulling two fields from it. The "status" object is read into Status by Gson,
 * and the "data" text goes as the list's only item to the callback set by setPostResult.
 */
package com.lorvavio.logon.engineimp;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvavio.bean.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeEngine extends BaseEngine{
	private ResultCallback<String> postResult; 
	public void setPostResult(ResultCallback<String> resultCallback){
		this.postResult = resultCallback;
	}
	
	public GetCodeEngine(Context context) {
		super(context);
	}

	@Override
	public void myOnResponse(String json) {
		String result;
		Status status = null;
		List<String> lst = new ArrayList<String>();
		try {
			JSONObject jsObj = new JSONObject(json);
			Gson gson = new Gson();
			String statusStr = jsObj.getString("status");
			String dataStr = jsObj.getString("data");
			status = gson.fromJson(statusStr, Status.class);
			result = dataStr;
			lst.add(result);
			if(postResult!=null)
			postResult.getResult(status,lst);
		} catch (JSONException e) {
			// A missing "status" or "data" key lands here, where the stack trace is printed and
			// the callback is not called.
			e.printStackTrace();
		}
	}

}

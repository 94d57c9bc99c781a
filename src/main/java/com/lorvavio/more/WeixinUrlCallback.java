/*
 * Receives the WeChat QR-code reply for NewAboutActivity. On code "0" it parses the first string
 * in the list and stores its "data" value as image_url_wechat, which lets a tap on the WeChat row
 * open its viewer. A network error shows a toast and closes the progress dialog.
 */
package com.lorvavio.more;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.utils.DialogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinUrlCallback implements ResultCallback<String> {
    final NewAboutActivity activity;

    WeixinUrlCallback(NewAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        if (status.getError_code().equals("0")) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(0));
                // Unlike the about reply, "data" here is a plain string, not an object.
                activity.image_url_wechat = jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

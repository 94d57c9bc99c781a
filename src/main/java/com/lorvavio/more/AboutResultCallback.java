/*
 * Receives the about-page reply for NewAboutActivity. On code "0" it parses the first string in
 * the list, takes its "data" object and stores "image_url_microblog" in the activity, which lets a
 * tap on the microblog row open its viewer. The progress dialog is closed whatever the code.
 */
package com.lorvavio.more;

import com.android.volley.VolleyError;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.utils.DialogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AboutResultCallback implements ResultCallback<String> {
    final NewAboutActivity activity;

    AboutResultCallback(NewAboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors are ignored, so image_url_microblog stays empty and the progress dialog is
     * not closed here.
     */
    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void getResult(Status status, List<String> list) {
        if ("0".equals(status.getError_code())) {
            try {
                JSONObject object = new JSONObject(list.get(0)).getJSONObject("data");
                activity.image_url_microblog = object.getString("image_url_microblog");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.closeProgressDialog();
        }
        DialogUtils.closeProgressDialog();
    }
}

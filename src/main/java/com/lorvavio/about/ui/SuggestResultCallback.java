/*
 * Closes the feedback progress dialog and shows a toast for either outcome of a submission: a
 * fixed network-error text on a Volley error, or the server's message otherwise.
 */
package com.lorvavio.about.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class SuggestResultCallback implements ResultCallback<String>{
    final NewAbout_suggest_activity activity;
    SuggestResultCallback(NewAbout_suggest_activity activity){
        this.activity = activity;
    }
    @Override
    public void onError(VolleyError volleyerror) {
        Toast.makeText(activity.getApplicationContext(),"网络出错",Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        DialogUtils.closeProgressDialog();
        // Both branches show the server's error_message. Error code "0" only returns early, so the
        // toast text is the same either way.
        if("0".equals(status.getError_code())){
            Toast.makeText(activity.getApplicationContext(),status.getError_message(),Toast.LENGTH_SHORT).show();//错误原因
            return;
        }
        Toast.makeText(activity.getApplicationContext(),status.getError_message(),Toast.LENGTH_SHORT).show();
    }
}

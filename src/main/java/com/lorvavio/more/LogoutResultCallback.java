/*
 * Receives the logout reply and discards both success and error, so LogoutAct's local logout never
 * waits on or reacts to the server's answer.
 */
package com.lorvavio.more;

import com.android.volley.VolleyError;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class LogoutResultCallback implements ResultCallback<String> {
    final LogoutAct activity;

    LogoutResultCallback(LogoutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void getResult(Status status, List<String> list) {
    }
}

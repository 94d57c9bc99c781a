/*
 * Volley error listener for LogonActivity. It reacts to any failed request only by closing the
 * shared progress dialog and shows no message.
 */
package com.lorvavio.logon.regest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class LogonErrorListener implements Response.ErrorListener {

    final LogonActivity activity ;

    LogonErrorListener(LogonActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.closeProgressDialog();
    }
}

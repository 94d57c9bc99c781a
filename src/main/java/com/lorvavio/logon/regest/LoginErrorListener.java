/*
 * Volley error listener for the login screen. Its only response to a failed request is closing the
 * shared progress dialog, so the spinner does not stay up.
 */
package com.lorvavio.logon.regest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;

class LoginErrorListener implements Response.ErrorListener {

    final NewLoginActivity activity;

    LoginErrorListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.closeProgressDialog();
    }
}

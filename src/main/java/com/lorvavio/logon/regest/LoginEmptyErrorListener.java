/*
 * Volley error listener for the login screen that ignores every failure. It changes neither the
 * progress dialog nor the activity.
 */
package com.lorvavio.logon.regest;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginEmptyErrorListener implements Response.ErrorListener {

    final NewLoginActivity activity ;

    LoginEmptyErrorListener(NewLoginActivity activity) {
        this.activity =activity ;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

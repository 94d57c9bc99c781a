/*
 * Sends a token-refresh POST: the saved token, or an empty string if none is saved, is appended to
 * the refresh URL, and no body params are sent. The engine runs on the application context, while
 * RefreshTokenCallback gets the caller's context to save the new token and show toasts.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.logon.engineimp.LogonEngine;

import java.util.HashMap;

public class TokenUtils {
    public static Context context;

    public static void refToken(Context context) {
        String url = ApiConstants.NewRefToken;
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        HashMap<String, String> params = new HashMap<String, String>();
        String token = sharedPreferences.getString("token", "");
        String urlToken = url + token;
        LogonEngine engin = new LogonEngine(IQBApplication.getContext());
        engin.setPostResult(new RefreshTokenCallback(context));
        engin.getData(Request.Method.POST, urlToken, params);
    }

}

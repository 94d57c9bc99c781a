/*
 * Starts a card-info request for the logged-in user; CupInfoCallback receives the reply and stores
 * it.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.logon.engineimp.LogonEngine;

import java.util.HashMap;

public class CupInfoLoader {

    public Context context;

    public static void getCupInfo(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");

        // An empty or absent token means nobody is logged in, so no request is sent. Otherwise the
        // token is appended to the endpoint URL and an empty params map is sent.
        if (!token.isEmpty()) {
            HashMap<String, String> mMap = new HashMap<String, String>();
            String getCupDataUrl = ApiConstants.GET_CUP_DARA + token;
            LogonEngine engine = new LogonEngine(context);
            engine.setPostResult(new CupInfoCallback(context));
            engine.getData(1, getCupDataUrl, mMap);
        }

    }

}

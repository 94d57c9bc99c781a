/*
 * Re-requests login data with the id and token saved in the "user" preferences. The token goes
 * into the URL, the id is signed and posted, and LogonResultCallback writes the returned fields
 * back into those same preferences.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.rsa2.RsaSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用保存的用户id和token重新请求登录信息
 */
public class LogonRefresher {
    public static Context context;

    public static void reftoLogon(Context context) {
        String url= ApiConstants.NEW_REFRESH_LOGON2;
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String id = sp.getString("id", "");
        String token = sp.getString("token", "");
        // The token follows the URL's "&token=", before the parameters buildUrl adds; if none is
        // saved, it is empty.
        url = UrlUtils.buildUrl(url + token);

        Map<String, String> map = new HashMap<String, String>();
        String signId = null;
        try {
            // If signing throws, the trace is printed and "id" is posted with a null value.
            signId = RsaSigner.getSignByPublicKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("id", signId);

        // The engine gets the application context, while the callback gets the caller's context
        // for its preferences and toast.
        LogonEngine engine = new LogonEngine(IQBApplication.getContext());
        engine.setPostResult(new LogonResultCallback(context));
        engine.getData(1,url, map);
    }

}

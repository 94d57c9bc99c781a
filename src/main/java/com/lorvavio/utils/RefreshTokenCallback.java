/*
 * Receives the token-refresh reply requested by TokenUtils. On error code "0" it takes data.token
 * from the first response string and overwrites "token" in the "user" preferences. That is the
 * same entry CupInfoLoader and DialogUtils read. Any other code, or a network error, shows a
 * toast.
 */
package com.lorvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.bean.IQBApplication;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshTokenCallback implements ResultCallback<String> {
    private final Context context;

    RefreshTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(IQBApplication.getContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> data) {
        if (status.getError_code().equals("0")) {
            try {
                JSONObject jsonObject = new JSONObject(data.get(0));
                JSONObject dataFromRsponse = jsonObject.getJSONObject("data");
                // A missing data object or token throws JSONException, which is caught below, so
                // the old token stays saved.
                String token = dataFromRsponse.getString("token");

                SharedPreferences tokenSharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = tokenSharedPreferences.edit();
                edit.putString("token", token);
                edit.commit();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "请求数据失败。", Toast.LENGTH_SHORT).show();
        }
    }
}

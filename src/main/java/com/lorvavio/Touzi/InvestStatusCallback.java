/*
 * Handles the reply to an invest-status request, but acts only on error codes "9206" and "9207".
 * Each of these shows the server's error message in the shared builder, with a confirm button
 * whose listener logs on again and refreshes progress. "9206" also sends a local broadcast first.
 * Every other code, success included, does nothing here and leaves the progress dialog open.
 */
package com.lorvavio.Touzi;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class InvestStatusCallback implements ResultCallback<String> {
    final TouZiActivityNew activity;
    /**
     * Supplied by the caller and reused. Each setPositiveButton replaces the button set on an
     * earlier call, so the listener matches the latest code.
     */
    private final AlertDialog.Builder builder;

    InvestStatusCallback(TouZiActivityNew activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List <String> list) {
        if (status.getError_code().equals("9206")) {
            // 刷新购物车
            Intent i = new Intent("android.intent.action.CART_BROADCAST");
            // LocalBroadcastManager delivers only to receivers registered in this process for the
            // "android.intent.action.CART_BROADCAST" action.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
            builder.setMessage(
                    status.getError_message()).setTitle(
                    "温馨提示");
            builder.setPositiveButton("确定",
                    new RetryLogonListener(this));
            builder.create().show();
            DialogUtils.closeProgressDialog();
        } else if (status.getError_code().equals("9207")) {
            builder.setMessage(
                    status.getError_message()).setTitle(
                    "温馨提示");
            builder.setPositiveButton("确定",
                    new RetryLoginAndRefreshListener(this));
            builder.create().show();
            DialogUtils.closeProgressDialog();
        }

    }
}

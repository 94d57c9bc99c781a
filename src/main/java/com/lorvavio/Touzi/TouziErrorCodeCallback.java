/*
 * Handles a server reply for TouZiActivityWBQ that may call for a progress refresh, closing the
 * progress dialog first on every result. Error code "9206" reloads progress at once and shows the
 * server message in a dialog whose OK button reloads again. "9207" shows the message and reloads
 * only on OK. Every other code does nothing further, and a network error shows a toast.
 */
package com.lorvavio.Touzi;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class TouziErrorCodeCallback implements ResultCallback<String> {
    final TouZiActivityWBQ activity;

    TouziErrorCodeCallback(TouZiActivityWBQ activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getResult(Status status, List<String> list) {
        DialogUtils.closeProgressDialog();
        if (status.getError_code().equals("9206")) {
            // Progress is refreshed before the dialog appears, so updated figures are already
            // loading behind it.
            activity.RefurbishProgress(activity.entity.getId());
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setMessage(status.getError_message())
                    .setTitle("温馨提示");
            builder.setPositiveButton("确定",
                    new RefurbishOnClickListener(this)
            );
            builder.create().show();
        } else if (status.getError_code().equals("9207")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setMessage(status.getError_message())
                    .setTitle("温馨提示");
            builder.setPositiveButton("确定",
                    new RefurbishAfterErrorListener(this)
            );
            builder.create().show();
        }
    }
}

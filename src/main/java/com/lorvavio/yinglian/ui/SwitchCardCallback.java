/*
 * Handles the server reply to a card-switch request from YingLianQieHuanKaActivity. getResult
 * first calls toGetInfo, then closes the progress dialog and acts on the error code. 9001 and 9211
 * show the server message as a toast. 9210 shows it in a dialog whose button goes on through
 * ConfirmDialogClickListener, and any other code shows nothing.
 */
package com.lorvavio.yinglian.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class SwitchCardCallback implements ResultCallback<String> {

    final YingLianQieHuanKaActivity activity;
    SwitchCardCallback(YingLianQieHuanKaActivity activity) { this.activity = activity;}

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getResult(Status status, List<String> list) {
        // This runs for every reply, whatever its error code.
        activity.toGetInfo();
        // These preferences are passed to the dialog listener, which reads the saved cardNo only
        // when the user taps the button.
        SharedPreferences sharedPreferences  = activity.getSharedPreferences("cup_data", Context.MODE_PRIVATE);
        DialogUtils.closeProgressDialog();
        if (status.getError_code().equals("9001")) {
            Toast.makeText(activity, status.getError_message(), Toast.LENGTH_SHORT).show();

        } else if (status.getError_code().equals("9210")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(status.getError_message()).setTitle("提示");
            builder.setPositiveButton("知道了", new ConfirmDialogClickListener(this, sharedPreferences));
            AlertDialog dialog = builder.create();
            dialog.show();

        } else if (status.getError_code().equals("9211")) {
            Toast.makeText(activity, status.getError_message(), Toast.LENGTH_SHORT).show();
        }
    }
}

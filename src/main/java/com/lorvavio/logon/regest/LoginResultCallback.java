/*
 * Handles a request reply on the login screen and frees but_forgetpassword afterwards. Any server
 * reply closes the dialog and toasts the server message, whatever its code. A network failure
 * toasts a generic network error.
 */
package com.lorvavio.logon.regest;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class LoginResultCallback implements ResultCallback<String> {

    final NewLoginActivity activity;

    LoginResultCallback(NewLoginActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
        // Restores both clickable and enabled here, whereas getResult only resets clickable.
        activity.but_forgetpassword.setClickable(true);
        activity.but_forgetpassword.setEnabled(true);
    }

    @Override
    public void getResult(Status status, List<String> dataList) {
        String error_code = status.getError_code();
        String error_message = status.getError_message();
        if ("0".equals(error_code)) {
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, error_message, Toast.LENGTH_SHORT).show();

        } else {
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, error_message, Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the button is available for another attempt.
        activity.but_forgetpassword.setClickable(true);
    }
}

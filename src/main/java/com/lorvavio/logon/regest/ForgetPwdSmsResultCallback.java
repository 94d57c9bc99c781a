/*
 * Handles the reply to the SMS code request on the forget-password screen. Each outcome closes the
 * progress dialog. Code "0" tells the user a text is on its way. Any other code shows the server
 * message and sets count to 0, so the countdown timer posts its finish step on its next run.
 */
package com.lorvavio.logon.regest;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

class ForgetPwdSmsResultCallback implements ResultCallback<String> {

    final NewForgetPasswordActivity activity;

    ForgetPwdSmsResultCallback(NewForgetPasswordActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onError(VolleyError error) {
        // A network error only closes the dialog and leaves the countdown running.
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void getResult(Status status, List<String> dataList) {
        String error_code = status.getError_code();
        String error_message = status.getError_message();
        if ("0".equals(error_code)) {
            //短信获取成功
            DialogUtils.closeProgressDialog();

            Toast.makeText(activity, "稍后将给您发送短信，请注意查收。", Toast.LENGTH_SHORT).show();
        }else{
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, error_message, Toast.LENGTH_SHORT).show();
            activity.count=0;
        }
    }
}

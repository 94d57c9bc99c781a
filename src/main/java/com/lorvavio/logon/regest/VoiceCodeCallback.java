/*
 * Reports the outcome of NewRegestActivity's voice code request. Success closes the dialog and
 * shows a toast. A network error or a non-zero code also zeroes the shared count, so the next
 * timer run posts the button reset instead of another tick.
 */
package com.lorvavio.logon.regest;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.bean.Status;
import com.lorvavio.logon.engineimp.ResultCallback;

import java.util.List;

/*
 * ResultCallback for voice verification code requests.
 */
class VoiceCodeCallback implements ResultCallback<String> {

    final NewRegestActivity activity;

    VoiceCodeCallback(NewRegestActivity activity) {
        this.activity = activity;
    }

    /**
     * A network error makes forgetPwd_button enabled and clickable and but_retry clickable, so the
     * user can retry either way.
     */
    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "网络出错", Toast.LENGTH_SHORT).show();
        activity.forgetPwd_button.setClickable(true);
        activity.forgetPwd_button.setEnabled(true);
        activity.but_retry.setClickable(true);

        // Setting count to 0 makes CountdownTimerTask's next run take its reset branch.
        activity.count = 0;
        DialogUtils.closeProgressDialog();

    }

    @Override
    public void getResult(Status status, List<String> result) {
        String error_code = status.getError_code();
        String error_message = status.getError_message();
        // A null error_code is safe here and counts as failure, because the constant is on the
        // left.
        if ("0".equals(error_code)) {
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, "稍后将给您回电，请注意接听。", Toast.LENGTH_SHORT).show();
        } else {
            DialogUtils.closeProgressDialog();
            Toast.makeText(activity, error_message, Toast.LENGTH_SHORT).show();

            // Only failures cut the countdown short; success leaves it running to zero.
            activity.count = 0;
        }

    }
}

/*
 * Restores forgetPwd_button on the activity referenced by the given CountdownTask to its normal
 * background, size, colour and label, and makes it usable again.
 */
package com.lorvavio.logon.regest;

import android.graphics.Color;

/*
 * Runnable that resets the voice verification button state.
 */
class ResetVoiceCodeButton implements Runnable {

    /**
     * Only its activity field is read, to reach forgetPwd_button and but_retry.
     */
    final CountdownTask countdownTask;

    ResetVoiceCodeButton(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.activity.forgetPwd_button.setBackgroundColor(Color.WHITE);
        countdownTask.activity.forgetPwd_button.setEnabled(true);
        countdownTask.activity.forgetPwd_button.setTextSize(13);
        countdownTask.activity.forgetPwd_button.setTextColor(Color.rgb(46, 167, 224));
        countdownTask.activity.forgetPwd_button.setText("重新获取语言验证码");
        countdownTask.activity.forgetPwd_button.setClickable(true);
        // but_retry is re-enabled for clicks as well, so after the reset either button can start a
        // request.
        countdownTask.activity.but_retry.setClickable(true);
    }
}

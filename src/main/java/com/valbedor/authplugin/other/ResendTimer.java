/*
 * Countdown that locks a resend button: the no-argument constructor runs 60 s with 1 s ticks, each
 * tick disabling the bound button and showing the seconds left, and onFinish restores the label
 * "重发", the color and background captured by bind(), and clickability. Without bind(), both
 * callbacks do nothing.
 */
package com.valbedor.authplugin.other;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

public class ResendTimer extends CountDownTimer {
    private Button button;
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    private int textColor;

    public ResendTimer() {
        super(1000 * 60, 1000);
    }

    public void bind(Button button) {
        this.button = button;
        enabledBackground = this.button.getBackground();
        // Both backgrounds are the button's original one, so only the text and clickability
        // visibly change during the countdown.
        disabledBackground = enabledBackground;
        textColor = this.button.getCurrentTextColor();
    }

    public ResendTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setText("重发");
            button.setTextColor(textColor);
            button.setBackgroundDrawable(enabledBackground);
            button.setClickable(true);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setClickable(false);
            button.setBackgroundDrawable(disabledBackground);
            // Integer division truncates: 45900 ms left shows "45秒".
            button.setText(millisUntilFinished / 1000 + "秒");
        }

    }
}

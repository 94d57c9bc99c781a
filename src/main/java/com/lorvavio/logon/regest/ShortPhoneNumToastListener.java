/*
 * Click handler that PhoneNumTextWatcher sets on the logon button whenever the input is not eleven
 * characters long. It only shows a short toast asking for an eleven-digit number.
 */
package com.lorvavio.logon.regest;

import android.view.View;
import android.widget.Toast;

class ShortPhoneNumToastListener implements View.OnClickListener {
    final PhoneNumTextWatcher watcher;

    ShortPhoneNumToastListener(PhoneNumTextWatcher phoneNumTextWatcher) {
        this.watcher = phoneNumTextWatcher;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.watcher.activity.getApplicationContext(), "您输入的号码没有十一位，请确认后输入。", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the same eleven-digit reminder toast as ShortPhoneNumToastListener, reaching the
 * application context through a LoginInputWatcher's activity. Clicking does nothing else.
 */
package com.lorvavio.logon.regest;

import android.view.View;
import android.widget.Toast;

class ShortPhoneToastListener implements View.OnClickListener {
    final LoginInputWatcher watcher;

    ShortPhoneToastListener(LoginInputWatcher loginInputWatcher) {
        this.watcher = loginInputWatcher;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.watcher.activity.getApplicationContext(), "您输入的号码没有十一位，请确认后输入。", Toast.LENGTH_SHORT).show();
    }
}

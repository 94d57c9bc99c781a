/*
 * Click handler set on the logon button once eleven characters are entered. It clears the lock
 * through LockPatternUtils before calling the activity's toLogon.
 */
package com.lorvavio.logon.regest;

import android.view.View;

import com.lorvavio.jiugong.ui.LockPatternUtils;

class ClearLockAndLogonClickListener implements View.OnClickListener {
    final PhoneNumTextWatcher watcher;

    ClearLockAndLogonClickListener(PhoneNumTextWatcher phoneNumTextWatcher) {
        this.watcher = phoneNumTextWatcher;
    }

    @Override
    public void onClick(View view) {
        new LockPatternUtils(this.watcher.activity.getApplicationContext()).clearLock();
        this.watcher.activity.toLogon();
    }
}

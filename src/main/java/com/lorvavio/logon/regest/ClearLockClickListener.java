/*
 * Click handler that builds a LockPatternUtils from the watcher's activity application context,
 * calls clearLock on it, and then hands control to the activity's toLogon method.
 */
package com.lorvavio.logon.regest;

import android.view.View;

import com.lorvavio.jiugong.ui.LockPatternUtils;

class ClearLockClickListener implements View.OnClickListener {
	final LoginInputWatcher loginInputWatcher;

	ClearLockClickListener(LoginInputWatcher loginInputWatcher) {
		this.loginInputWatcher = loginInputWatcher;
	}

	public void onClick(View v) {
		LockPatternUtils mLockPatternUtils = new LockPatternUtils(loginInputWatcher.activity.getApplicationContext());
		mLockPatternUtils.clearLock();
		loginInputWatcher.activity.toLogon();

	}
}

/*
 * Runnable that finishes the bridge's web view activity on whichever thread it is posted to.
 */
package com.lorvavio.yinglian.ui;

class FinishRunnable implements Runnable {
	
	JsBridge jsBridge;

	FinishRunnable(JsBridge jsBridge) {
		this.jsBridge = jsBridge;
	}

	@Override
	public void run() {
		
		jsBridge.activity.finish();
	}
}

package com.lorvavio.web.ui;

import android.webkit.JavascriptInterface;

/**
 * Registered as "android" on the OpenUrlAct2 page; the page calls clickOnAndroid to close itself.
 */
class TabsJsBridge {

	final OpenUrlAct2 activity;

	TabsJsBridge(OpenUrlAct2 openUrlAct2) {
		activity = openUrlAct2;
	}

	/**
	 * This is not called on the UI thread, so finish() is posted through the activity's handler.
	 */
	@JavascriptInterface
	public void clickOnAndroid() {
		activity.mHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}

package com.lorvavio.yinglian.ui;

import android.webkit.JavascriptInterface;

class JsBridge {
	
	YingLianTixianWebViewActivity activity;

	JsBridge(YingLianTixianWebViewActivity yingLianTixianWebViewActivity) {
		activity = yingLianTixianWebViewActivity;
	}

	/**
	 * This is not called on the UI thread. Post a runnable to finish the activity on the UI thread.
	 */
	@JavascriptInterface
	public void clickOnAndroid() {
		// The runnable holds this bridge so it can reach the activity when it runs.
		activity.mHandler.post(new FinishRunnable(this));
	}
}

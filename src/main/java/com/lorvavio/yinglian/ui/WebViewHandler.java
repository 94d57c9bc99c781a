/*
 * Handler tied to the creating thread's looper that stores a YingLianTixianWebViewActivity and
 * adds no message handling.
 */
package com.lorvavio.yinglian.ui;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("HandlerLeak")
class WebViewHandler extends Handler {
	
	YingLianTixianWebViewActivity activity;

	WebViewHandler(YingLianTixianWebViewActivity yingLianTixianWebViewActivity) {
		activity = yingLianTixianWebViewActivity;
	}
}

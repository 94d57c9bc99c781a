/*
 * Object exposed to page JavaScript in the set-password WebView; a page call to clickOnAndroid
 * closes that activity.
 */
package com.lorvavio.yinglian.ui;

import android.webkit.JavascriptInterface;

class SetPassJsBridge
{
	final YingLianHuiShangSetPassWebViewActivity activity;

	SetPassJsBridge(YingLianHuiShangSetPassWebViewActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 关闭打开网页的界面
	 */
	@JavascriptInterface
	public void clickOnAndroid()
	{
		// JavaScript interface calls arrive on a WebView background thread, so finishing is posted
		// to the activity's handler.
		activity.mHandler.post(new FinishPageRunnable(this));
	}
}

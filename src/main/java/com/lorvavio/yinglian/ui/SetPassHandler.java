/*
 * Handler on its creating thread's Looper that adds only an activity reference and no message
 * handling.
 */
package com.lorvavio.yinglian.ui;

import android.os.Handler;

class SetPassHandler extends Handler
{
	final YingLianHuiShangSetPassWebViewActivity activity;

	SetPassHandler(YingLianHuiShangSetPassWebViewActivity activity)
	{
		super();
		this.activity = activity;
	}

}

/*
 * Finishes the activity behind a SetPassJsBridge when run, after being posted there through the
 * activity's handler.
 */
package com.lorvavio.yinglian.ui;

class FinishPageRunnable implements Runnable
{
	final SetPassJsBridge bridge;

	FinishPageRunnable(SetPassJsBridge bridge)
	{
		this.bridge = bridge;
	}

	public void run()
	{
		bridge.activity.finish();
	}
}

/*
 * Callbacks AsyncJob.call() makes before compute(), with its result, and on failure or a skipped
 * run.
 */
package com.valbedor.authplugin.other;

public interface JobListener {
	public void onStart(AsyncJob job);

	public void onResult(AsyncJob job, Object result);

	public void onError(AsyncJob job, boolean active, boolean finished, Throwable t);
}

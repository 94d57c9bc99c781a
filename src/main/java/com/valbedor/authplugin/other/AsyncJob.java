/*
 * Base for background work: call() notifies the optional JobListener via onStart, runs the
 * subclass's compute() only while the shared static active flag is true, and reports the outcome
 * through onResult or onError; run() delegates to call() so an executor can run it as a Runnable.
 */
package com.valbedor.authplugin.other;

import java.util.concurrent.Callable;

public abstract class AsyncJob implements Runnable, Callable {
    public static boolean active = true;
    public boolean finished = false;

    protected JobListener listener;

    public abstract Object compute();

    public AsyncJob(JobListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        Object result = null;

        try {
            if (listener != null) {
                listener.onStart(this);
            }
            if (active) {
                result = compute();
            } else {
                listener.onError(this, active, finished, null);
            }

        } catch (Throwable e) {

            if (listener != null) {
                listener.onError(this, active, finished, e);
            }

            // A Throwable from onStart or compute() lands here before result is assigned, so null
            // is returned.
            return result;
        }

        // active is checked again here, so clearing it while compute() runs drops the result
        // without a callback.
        if (listener != null && active) {
            listener.onResult(this, result);
        }

        return result;
    }

    @Override
    public void run() {
        try {
            call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

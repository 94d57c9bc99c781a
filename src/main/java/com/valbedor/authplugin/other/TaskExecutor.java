/*
 * Thin wrapper that hands AsyncJobs to a thread pool with 3 core threads, up to 5 threads, a 3 s
 * idle keep-alive and a discard-oldest rejection policy. The 5 given to PriorityBlockingQueue is
 * only its initial capacity; that queue type has no fixed bound.
 */
package com.valbedor.authplugin.other;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private BlockingQueue queue = new PriorityBlockingQueue(5);

    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS, queue,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    protected Context context;

    public TaskExecutor(Context context) {
        this.context = context;
    }

    public void submit(AsyncJob job) {
        executor.execute(job);
    }

}

/*
 * Runs background tasks on a shared fixed pool of three threads, created on the first getInstance
 * or execute call.
 */
package com.ixlenex.android.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ThreadPoolManager threadPoolManager = null;
    private ExecutorService executorService;

    /**
     * Public, so callers can also create separate pools of any size outside the shared one.
     */
    public ThreadPoolManager(int numberOfThreads) {
        executorService = Executors.newFixedThreadPool(numberOfThreads);
    }

    /**
     * Lazily creates the shared 3-thread pool. Locking is on the class, so all calls are
     * serialized.
     */
    public static ThreadPoolManager getInstance(Context aContext) {
        synchronized (ThreadPoolManager.class) {
            if (threadPoolManager == null) {
                threadPoolManager = new ThreadPoolManager(3);
            }
            return threadPoolManager;
        }

    }

    /**
     * Shuts down the shared pool but keeps the instance, so tasks submitted through it afterwards
     * are rejected by the executor.
     */
    public static void shutdown() {
        if (threadPoolManager != null) {
            threadPoolManager.shutDownExecutorService();
        }
    }

    public static void execute(Context context, Runnable r) {
        getInstance(context).executeRunnable(r);
    }

    /**
     * Queues the task; it runs when one of the pool's threads is free.
     */
    public void executeRunnable(Runnable runnable) {
        executorService.submit(runnable);
    }

    public void shutDownExecutorService() {
        executorService.shutdown();
    }
}

package com.mimevio.smartcommunity.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A small thread pool for background work.
 */
public class ThreadPoolUtils {
    private final ThreadPoolExecutor executor;

    /**
     * Keeps core threads and grows to max only when the queue of 64 tasks is full.
     */
    public ThreadPoolUtils(int core, int max) {
        executor = new ThreadPoolExecutor(core, max, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(64));
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

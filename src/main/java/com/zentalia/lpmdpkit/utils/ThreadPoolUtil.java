package com.zentalia.lpmdpkit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors: a cached pool for background work and one ordered thread for log printing.
 */
public class ThreadPoolUtil {

    private static final ExecutorService CACHED_THREAD = Executors.newCachedThreadPool();
    private static final ExecutorService PRINT_THREAD = Executors.newSingleThreadExecutor();

    public static ExecutorService getCachedThread() {
        return CACHED_THREAD;
    }

    public static ExecutorService getPrintThread() {
        return PRINT_THREAD;
    }
}

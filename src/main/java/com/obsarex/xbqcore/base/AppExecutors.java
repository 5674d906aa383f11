package com.obsarex.xbqcore.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executors. Each runs one task at a time, so work queued on one of them keeps its
 * order: the plug-in download queued at login runs before later network requests.
 */
public class AppExecutors {
    private static final Executor DB_IO = Executors.newSingleThreadExecutor();
    private static final Executor NETWORK_IO = Executors.newSingleThreadExecutor();

    public static void runDbIO(Runnable runnable) {
        DB_IO.execute(runnable);
    }

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}

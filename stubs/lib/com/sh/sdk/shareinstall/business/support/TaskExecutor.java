// Stand-in for the ShareInstall SDK's TaskExecutor: runs the SDK's background work on a shared thread pool.
package com.sh.sdk.shareinstall.business.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void submitTask(Runnable task) {
        EXECUTOR.submit(task);
    }
}

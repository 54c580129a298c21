package com.huawei.game.common.constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's thread pools: host calls run on the operate pool, reconnects on their own pool.
 */
public enum SdkThreadPool {
    OPERATE_THREAD_POOL,
    RTM_RECONNECT_THREAD_POOL;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, name());
        thread.setDaemon(true);
        return thread;
    });

    public ExecutorService defaultExecutor() {
        return executor;
    }
}

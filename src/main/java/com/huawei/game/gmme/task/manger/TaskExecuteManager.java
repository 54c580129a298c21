/*
 * Runs each task once after a delay on one shared daemon thread.
 */
package com.huawei.game.gmme.task.manger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs a registered task once its timeout has passed.
 */
public final class TaskExecuteManager {
    /**
     * One thread runs the tasks one at a time, so a slow task delays the rest. Daemon status lets
     * the JVM exit even while tasks are still pending.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "TaskExecuteManager");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecuteManager() {
    }

    public static void registerTask(Runnable task, long timeoutMillis) {
        // A zero or negative delay runs the task as soon as the thread is free.
        SCHEDULER.schedule(task, timeoutMillis, TimeUnit.MILLISECONDS);
    }
}

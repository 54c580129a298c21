/*
 * Runs HeartbeatTask on a one-thread scheduled executor, first at once and then every 1000 ms.
 */
package rtm.stats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicScheduler {

    private ScheduledExecutorService executor;

    private static class InstanceHolder {
        private static final PeriodicScheduler INSTANCE = new PeriodicScheduler();
    }

    PeriodicScheduler() {
    }

    public static PeriodicScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void start() {
        // Stopping first means a second start leaves only one schedule running.
        stop();

        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(HeartbeatTask.INSTANCE, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (executor != null) {
            // shutdownNow interrupts a heartbeat in progress, and clearing the field lets start
            // create a new executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}

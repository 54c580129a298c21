package rtm.stats;

import heartbeat.HeartbeatRequest;

/**
 * Each run builds a new HeartbeatRequest, because every request gets its own seq at construction.
 */
public final class HeartbeatTask implements Runnable {

    public static final HeartbeatTask INSTANCE = new HeartbeatTask();

    @Override
    public final void run() {
        new HeartbeatRequest().send();
    }

    private HeartbeatTask() {
    }
}

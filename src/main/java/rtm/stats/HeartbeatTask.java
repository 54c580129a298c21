package rtm.stats;

import heartbeat.HeartbeatReqHandler;

/**
 * Each run builds a new HeartbeatReqHandler, because every request gets its own seq at construction.
 */
public final class HeartbeatTask implements Runnable {

    public static final HeartbeatTask INSTANCE = new HeartbeatTask();

    @Override
    public final void run() {
        new HeartbeatReqHandler().send();
    }

    private HeartbeatTask() {
    }
}

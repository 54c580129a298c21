// Stand-in (stubs/): the game engine's Java helper; the engine is a host program, not rebuilt here.
package com.cocos.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game engine's Java helper (the engine is a host program, not rebuilt here):
 * runs each task on the one game thread, in the order given.
 */
public class CocosHelper {
    private static final ExecutorService gameThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GameThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnGameThread(Runnable runnable) {
        gameThread.execute(runnable);
    }
}

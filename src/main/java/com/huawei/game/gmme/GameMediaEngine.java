package com.huawei.game.gmme;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.internal.api.GameSoundPlug;
import com.huawei.game.gmme.model.EngineCreateParams;

/**
 * The media engine the host creates and destroys. It holds the engines that register with it when
 * their classes load: the messaging engine and the sound plug.
 */
public final class GameMediaEngine {
    private static final String TAG = "GameMediaEngine";

    private static final String[] ENGINE_CLASSES = {
        "com.huawei.game.gmme.rtm.GameRtmEngineImpl", "com.huawei.game.gmme.sound.GameSoundPlugImpl"
    };

    private static volatile GameRtmEngine rtmEngine;

    private static volatile GameSoundPlug soundPlug;

    private GameMediaEngine() {
    }

    public static void initRtmEngine(GameRtmEngine engine) {
        rtmEngine = engine;
    }

    public static void initSoundPlug(GameSoundPlug plug) {
        soundPlug = plug;
    }

    public static GameRtmEngine getRtmEngine() {
        return rtmEngine;
    }

    public static GameSoundPlug getSoundPlug() {
        return soundPlug;
    }

    /**
     * Loads the engines, which registers them, sets the player and the log settings, and starts
     * the messaging engine. Its results come back through the handler.
     *
     * @return false when the messaging engine could not be started
     */
    public static boolean create(EngineCreateParams params, IGameMMEEventHandler handler) {
        for (String name : ENGINE_CLASSES) {
            try {
                Class.forName(name, true, GameMediaEngine.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                LogUtil.e(TAG, "engine class not found: " + name);
            }
        }
        EngineContextCache.getInstance().setPlayer(params.getOpenId(), params.getPlayerId());
        if (soundPlug != null) {
            soundPlug.setLogConfig(params);
        }
        return rtmEngine != null && rtmEngine.init(params, handler);
    }

    /**
     * Destroys the engines it holds; they stay registered, so create may start them again.
     */
    public static void destroy() {
        if (rtmEngine != null) {
            rtmEngine.destroy();
        }
        if (soundPlug != null) {
            soundPlug.doDestroy();
        }
    }
}

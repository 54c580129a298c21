package com.huawei.game.gmme.sound;

/**
 * Sound resources class without members.
 *
 */
public final class GameSoundResources {
    /**
     * Private so this class is never instantiated.
     */
    private GameSoundResources() {
    }
}

/*
 * Abstract sound plug registered through GameMediaEngine.initSoundPlug. GameMediaEngine.create
 * passes it the log settings through setLogConfig, and destroy ends it with doDestroy; the host
 * reaches the other methods through getSoundPlug. Every method except doDestroy returns an int
 * status.
 */
package com.huawei.game.gmme.internal.api;

import com.huawei.game.gmme.model.EngineCreateParams;

/**
 * The sound plug the media engine holds; the host reaches it through GameMediaEngine.
 */
public abstract class GameSoundPlug {
    public abstract int init(int numOfUsers, boolean isStereo, int internalFrameLengthMillis,
        int range);

    public abstract int process(long userId, byte[] audio);

    public abstract int setLogConfig(EngineCreateParams engineCreateParams);

    public abstract int setRange(int range);

    public abstract int setSelfId(long userId);

    public abstract int updateSelfPosition(int[] posIndex, float[] axisForward, float[] axisRight,
        float[] axisUp);

    public abstract int updateUsersPosition(long[] userIds, int[] azimuths, int[] distances,
        int[] angles);

    public abstract void doDestroy();
}

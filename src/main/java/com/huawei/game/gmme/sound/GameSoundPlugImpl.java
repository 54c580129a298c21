/*
 * Maps the media engine's GameSoundPlug contract onto the native spatial audio instance. Loading
 * the class fetches the SpatialAudioImpl instance, which loads the native library, and then
 * registers this class's instance with GameMediaEngine. Touching the class is therefore enough to
 * plug sound in. Each method calls the SpatialAudioImpl method of the same name, turns a non-zero
 * native code into an engine code through GmmeErrorMap and logs it. It also catches any Exception,
 * so a failure comes back as a code rather than a throw. init may chain into setRange, and
 * setLogConfig translates the engine's log level before forwarding.
 */
package com.huawei.game.gmme.sound;

import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.api.GameSoundPlug;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.interactivemedia.mediacenter.audiotoolsdk.SpatialAudioImpl;

import errors.GmmeErrorMap;

/**
 * Sound plugging implementation.
 *
 */
public class GameSoundPlugImpl extends GameSoundPlug {
    private static final String TAG = "GameSoundPlugImpl";

    /**
     * Fetched once at class load; because it is final, every method works on this one object.
     */
    private static final SpatialAudioImpl SPATIAL_AUDIO_INSTANCE;

    static {
        // Order matters: the native instance is fetched before the plug is handed to
        // GameMediaEngine, so any call the engine makes during registration already finds this
        // field set.
        SPATIAL_AUDIO_INSTANCE = SpatialAudioImpl.getInstance();

        // Load SoundPlug for mediaEngine
        GameMediaEngine.initSoundPlug(GameSoundPlugImpl.getInstance());
    }

    /**
     * An outside call to this method also runs the static block above on first use, which is what
     * registers the plug.
     */
    public static GameSoundPlugImpl getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public void doDestroy() {
        try {
            // The returned code is not checked, because this method returns void; only a thrown
            // Exception reaches the log.
            SPATIAL_AUDIO_INSTANCE.doDestroy();
        } catch (Exception e) {
            LogUtil.e(TAG, "doDestroy failed by aem inner error");
        }
    }

    /**
     * Every int method here follows one contract. It returns 0 on success, the code GmmeErrorMap
     * maps from a non-zero AEM code, or AEM_INNER_ERR if anything throws. The -1 that
     * SpatialAudioImpl returns when its library is missing also goes through GmmeErrorMap.
     */
    @Override
    public int init(int numOfUsers, boolean isStereo, int internalFrameLengthMillis, int range) {
        try {
            // range is not passed to the native init; it is applied afterwards through setRange.
            int aemCode = SPATIAL_AUDIO_INSTANCE.init(numOfUsers, isStereo,
                internalFrameLengthMillis);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "init failed by by rtcCode: " + rtn.getCode() + ", rtnMsg: " + rtn.getMsg());
                return rtn.getCode();
            }
            // Only a positive range is applied, so a range of 0 or -5 skips the call. What
            // setRange returns is not passed back, so the result here rests on the native init
            // alone.
            if (range > 0) {
                setRange(range);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "init failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int process(long userId, byte[] audio) {
        try {
            // Unlike the other methods, the log line below shows the raw native code, not the
            // mapped engine code.
            int aemCode = SPATIAL_AUDIO_INSTANCE.process(userId, audio);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "process failed by aemCode: " + aemCode + ", rtnMsg: " + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "process failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int setLogConfig(EngineCreateParams engineCreateParams) {
        try {
            // On a null engineCreateParams this throws NullPointerException, and the catch below
            // turns it into AEM_INNER_ERR.
            int logLevel = engineCreateParams.getLogLevel();
            int logLevelValue;
            // Translates the engine level into the native tracer level: 2 becomes 5, 5 becomes 2,
            // 3 becomes 4 and 6 becomes 1. Any other value, such as 4 or 0, falls to the default
            // of 3.
            switch (logLevel) {
                case 2:
                    logLevelValue = 5;
                    break;
                case 5:
                    logLevelValue = 2;
                    break;
                case 3:
                    logLevelValue = 4;
                    break;
                case 6:
                    logLevelValue = 1;
                    break;
                default:
                    logLevelValue = 3;
                    break;
            }

            // Native logs go to an AEM subfolder of the engine's log path, in a file named
            // aem-sdk.log; log size and file count pass through unchanged.
            int aemCode = SPATIAL_AUDIO_INSTANCE.setLogConfig(engineCreateParams.isLogEnable(),
                engineCreateParams.getLogPath() + "/AEM", "aem-sdk.log",
                engineCreateParams.getLogSize(), engineCreateParams.getLogFileCount(),
                logLevelValue);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "setLogConfig failed by rtcCode: " + rtn.getCode() + ", rtnMsg: "
                        + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setLogConfig failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int setRange(int range) {
        try {
            // Besides direct callers, init reaches this method when it is given a positive range.
            int aemCode = SPATIAL_AUDIO_INSTANCE.setRange(range);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "setRange failed by rtcCode: " + rtn.getCode() + ", rtnMsg: " + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setRange failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int setSelfId(long userId) {
        try {
            int aemCode = SPATIAL_AUDIO_INSTANCE.setSelfId(userId);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "setSelfId failed by rtcCode: " + rtn.getCode() + ", rtnMsg: " + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setSelfId failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int updateSelfPosition(int[] posIndex, float[] axisForward, float[] axisRight,
        float[] axisUp) {
        try {
            int aemCode = SPATIAL_AUDIO_INSTANCE.updateSelfPosition(posIndex, axisForward,
                axisRight, axisUp);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "updateSelfPosition failed by rtcCode: " + rtn.getCode() + ", rtnMsg: "
                        + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "updateSelfPosition failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    @Override
    public int updateUsersPosition(long[] userIds, int[] azimuths, int[] distances, int[] angles) {
        try {
            // The four arrays are passed as given; neither this class nor SpatialAudioImpl
            // compares their lengths in Java.
            int aemCode = SPATIAL_AUDIO_INSTANCE.updateUsersPosition(userIds, azimuths, distances,
                angles);
            if (aemCode != 0) {
                Rtn rtn = GmmeErrorMap.lookup(aemCode);
                LogUtil.e(TAG,
                    "updateUsersPosition failed by rtcCode: " + rtn.getCode() + ", rtnMsg: "
                        + rtn.getMsg());
                return rtn.getCode();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "updateUsersPosition failed by aem inner error");
            return GmmeErrCode.AEM_INNER_ERR.getCode();
        }
        return 0;
    }

    /**
     * Singleton implementation.
     */
    private static class Singleton {
        /**
         * Built on the first getInstance call, which the static block makes while
         * GameSoundPlugImpl is being initialized.
         */
        private static final GameSoundPlugImpl INSTANCE = new GameSoundPlugImpl();
    }

    private GameSoundPlugImpl() {

    }
}

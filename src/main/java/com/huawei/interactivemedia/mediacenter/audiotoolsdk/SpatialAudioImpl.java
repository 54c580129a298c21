/*
 * Wraps the native spatial audio library behind one lazily built instance. Building the instance
 * loads the library once; if that works, it passes the class path and the name of the static
 * mNativePtr field to jniSetup as UTF-8 bytes. Each public method except getInstance and doDestroy
 * checks isLoad first, returning -1 or doing nothing when the library is absent. Otherwise it runs
 * its native method under the shared read lock, so native calls may overlap with one another.
 * doDestroy alone takes the write lock, waits out those calls, finalizes the native side, clears
 * the cached instance and sets mNativePtr to 0.
 */
package com.huawei.interactivemedia.mediacenter.audiotoolsdk;

import android.util.Log;

import android.support.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
public class SpatialAudioImpl {
    private static final String TAG = "SpatialAudioImpl";

    private static final String LIB_SPATIALAUDIO_NAME = "spatialaudio";

    /**
     * Slash-separated form of this class's own name; it has to change along with the package or
     * class name.
     */
    private static final String CLASS_PATH = "com/huawei/interactivemedia/mediacenter/audiotoolsdk/SpatialAudioImpl";

    /**
     * Names the mNativePtr field below for the native side, so it has to stay equal to that
     * field's name.
     */
    private static final String PTR_NAME = "mNativePtr";

    /**
     * Static, so an instance built after doDestroy shares the same lock with any caller still
     * holding the old one.
     */
    private static ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private static final Lock readLock = readWriteLock.readLock();

    private static final Lock writeLock = readWriteLock.writeLock();

    private static SpatialAudioImpl instance = null;

    /**
     * Static and volatile; Java code here only ever writes 0 to it, in doDestroy.
     */
    private static volatile long mNativePtr = 0;

    /**
     * Set once the library loads and never reset, so doDestroy does not force a reload.
     */
    private static boolean isLoad = false;

    private SpatialAudioImpl() {
        Log.i(TAG, "Create instance");
        loadLibs();
        // If loading failed, jniSetup is skipped and every later call sees isLoad false.
        if (isLoad) {
            jniSetup(CLASS_PATH.getBytes(StandardCharsets.UTF_8),
                PTR_NAME.getBytes(StandardCharsets.UTF_8));
        } else {
            Log.e(TAG, "JniSetup failed");
        }
    }

    /**
     * synchronized so two first callers cannot build two instances; a call after doDestroy builds
     * a fresh one and reruns jniSetup, while loadLibs returns at once if the library is already
     * loaded.
     */
    public static synchronized SpatialAudioImpl getInstance() {
        if (instance == null) {
            instance = new SpatialAudioImpl();
        }
        return instance;
    }

    private static synchronized void loadLibs() {
        if (!isLoad) {
            try {
                // Catching Throwable also catches the UnsatisfiedLinkError that a missing library
                // raises, so construction never fails. The load is retried on the next
                // construction while isLoad is false.
                System.loadLibrary(LIB_SPATIALAUDIO_NAME);
                isLoad = true;
            } catch (Throwable t) {
                Log.e(TAG, "LoadLibs failed");
            }
        }

    }

    /**
     * Shared path for enableSpatialAudio and disableSpatialAudio; both check isLoad before calling
     * it.
     */
    private int setSpatialAudio(boolean enable) {
        readLock.lock();
        try {
            return jniSetSpatialAudio(enable);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 关闭AEM算法
     *
     * @return 0(成功)或错误码
     */
    public int disableSpatialAudio() {
        if (isLoad) {
            return setSpatialAudio(false);
        }
        return -1;
    }

    /**
     * AEM Destroy方法
     *
     * @return 0(成功)或错误码
     */
    public int doDestroy() {
        // The write lock waits for all read-locked native calls in progress and holds back new
        // ones until mNativePtr is reset below.
        writeLock.lock();
        // The next getInstance builds a new object; references taken earlier still point at this
        // one.
        instance = null;

        int res;

        if (isLoad) {
            res = jniFinalize();
        } else {
            Log.e(TAG, "JniFinalize failed");
            // With no library there is nothing to finalize; -1 matches the result the other
            // methods give when nothing is loaded.
            res = -1;
        }

        // Reset whatever jniFinalize returned.
        mNativePtr = 0;

        writeLock.unlock();
        return res;
    }

    /**
     * 打开AEM算法
     *
     * @return 0(成功)或错误码
     */
    public int enableSpatialAudio() {
        if (isLoad) {
            return setSpatialAudio(true);
        }
        return -1;
    }

    /**
     * sdk初始化
     *
     * @param numOfUsers 通话人数
     * @param isStereo 是否为双声道
     * @param internalFrameLengthMillis 内部算法帧长
     * @return 0(成功)或错误码
     */
    public int init(int numOfUsers, boolean isStereo, int internalFrameLengthMillis) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniInit(numOfUsers, isStereo, internalFrameLengthMillis);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 输入单通语音数据
     *
     * @param userId 用户ID
     * @param pcmData 语音数据
     * @return 0(成功)或错误码
     */
    public int process(long userId, byte[] pcmData) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniProcess(userId, pcmData);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 配置音源方位
     *
     * @param userId 音源id
     * @param azimuth 音源水平方向角
     * @param distance 音源与接收者的距离
     */
    public void setAzimuthAndElevation(long userId, int azimuth, int distance) {
        // Returns void, so a missing library goes unnoticed: the call simply does nothing.
        if (isLoad) {
            readLock.lock();
            try {
                jniSetAzimuthAndElevation(userId, azimuth, distance);
            } finally {
                readLock.unlock();
            }
        }
    }

    /**
     * 日志设置接口
     *
     * @param isWriteLog 是否写日志
     * @param path 日志路径
     * @param name 日志名
     * @param totalFileSize 单日志文件最大大小
     * @param maxFileNum 最大允许日志文件数量
     * @param tracerLevel 日志级别
     * @return 0(成功)或错误码
     */
    public int setLogConfig(boolean isWriteLog, String path, String name, int totalFileSize,
        int maxFileNum, int tracerLevel) {
        if (isLoad) {
            readLock.lock();
            try {
                // The byte conversions run inside try, after the lock is taken, so a null path or
                // name throws NullPointerException but finally still releases the read lock.
                return jniSetLogConfig(isWriteLog, path.getBytes(StandardCharsets.UTF_8),
                    name.getBytes(StandardCharsets.UTF_8), totalFileSize, maxFileNum, tracerLevel);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 设置音频通话范围
     *
     * @param range 目标音频通话范围
     * @return 0(成功)或错误码
     */
    public int setRange(int range) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniSetRange(range);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 向AEM模块配置本地用户ID
     *
     * @param userId 本地用户ID
     * @return 0(成功)或错误码
     */
    public int setSelfId(long userId) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniSetSelfId(userId);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 音频混合调试函数
     *
     * @param isWriteFile 是否写入文件
     * @param path 文件路径
     */
    public void setWriteFile(boolean isWriteFile, String path) {
        if (isLoad) {
            readLock.lock();
            try {
                // As in setLogConfig, a null path throws inside try and finally releases the lock;
                // as in setAzimuthAndElevation, a missing library is silent.
                jniSetWriteFile(isWriteFile, path.getBytes(StandardCharsets.UTF_8));
            } finally {
                readLock.unlock();
            }
        }
    }

    /**
     * 更新用户位置信息
     *
     * @param posIndex 用户索引
     * @param axisForward xyz坐标正方向向量
     * @param axisRight xyz坐标右方向向量
     * @param axisUp xyz坐标上方向向量
     * @return 0(成功)或错误码
     */
    public int updateSelfPosition(int[] posIndex, float[] axisForward, float[] axisRight,
        float[] axisUp) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniUpdateSelfPosition(posIndex, axisForward, axisRight, axisUp);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * 更新音源位置信息
     *
     * @param userIds 用户ID
     * @param azimuth 用户声音的水平角
     * @param distance 用户与接收者的距离
     * @param angle 信号锐度/广度
     * @return 0(成功)或错误码
     */
    public int updateUsersPosition(long[] userIds, int[] azimuth, int[] distance, int[] angle) {
        if (isLoad) {
            readLock.lock();
            try {
                return jniUpdateUsersPosition(userIds, azimuth, distance, angle);
            } finally {
                readLock.unlock();
            }
        }
        return -1;
    }

    /**
     * Static native method taking UTF-8 bytes rather than Strings; only the constructor calls it,
     * and only after a successful load.
     */
    private native static void jniSetup(byte[] classPath, byte[] ptrName);

    /**
     * The instance native methods below all run on the single instance, each under the read lock,
     * except this one, which runs under the write lock in doDestroy.
     */
    private native int jniFinalize();

    private native int jniSetLogConfig(boolean isWriteLog, byte[] path, byte[] name,
        int totalFileSize, int maxFileNum, int tracerLevel);

    private native int jniSetSpatialAudio(boolean enable);

    private native int jniInit(int numOfUsers, boolean isStereo, int internalFrameLengthMillis);

    private native int jniProcess(long userId, byte[] inAudio);

    private native void jniSetAzimuthAndElevation(long userId, int azimuth, int distance);

    private native int jniSetRange(int range);

    private native int jniSetSelfId(long userId);

    private native void jniSetWriteFile(boolean isWriteFile, byte[] path);

    private native int jniUpdateSelfPosition(int[] posIndex, float[] axisForward,
        float[] axisRight, float[] axisUp);

    private native int jniUpdateUsersPosition(long[] userIds, int[] azimuth, int[] distance,
        int[] angle);

}

/*
 * Mutable bean the host fills before GameMediaEngine.create. Its openId and playerId go to
 * EngineContextCache.setPlayer, which always sets the current playerId but stores the pair only
 * when both are non-null. The whole object, log fields included, then goes to the sound plug's
 * setLogConfig and the messaging engine's init.
 */
package com.huawei.game.gmme.model;

/**
 * What the host gives when it creates the engine: the player it plays for and the log settings.
 */
public class EngineCreateParams {
    private String openId;

    /**
     * Becomes the playerId header that HttpsUtils sends on each edge service call.
     */
    private String playerId;

    private boolean logEnable;

    private String logPath;

    private int logLevel;

    private int logSize;

    private int logFileCount;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogSize() {
        return logSize;
    }

    public void setLogSize(int logSize) {
        this.logSize = logSize;
    }

    public int getLogFileCount() {
        return logFileCount;
    }

    public void setLogFileCount(int logFileCount) {
        this.logFileCount = logFileCount;
    }
}

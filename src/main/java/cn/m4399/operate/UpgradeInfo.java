package cn.m4399.operate;

/** A new version of the game offered by the platform, and the state of its files on the device. */
public class UpgradeInfo {
    protected String id;
    protected String versionName;
    protected int versionCode;
    /** Release time, in milliseconds. */
    protected long dateline;
    protected boolean isCompel;
    protected String upgradeMsg;
    protected String apkPackage;
    protected String apkMd5;
    protected String apkSize;
    protected long apkSizeByte;
    protected String apkUrl;
    protected String patchUrl;
    protected String patchSize;
    protected long patchSizeByte;
    protected String patchMd5;
    protected String url;
    protected boolean gameBoxUpgrade;
    protected boolean gameBoxButtonVisibility;
    /** 0 for a full apk, 1 for a patch. */
    protected int upgradeType;
    protected int code;
    protected String message;
    protected String sourceDir;
    protected String sourceMd5;
    protected String downloadDir;
    protected boolean haveLocalApk;
    protected boolean haveLocalPatch;
    protected String tempFilePath;

    public boolean isCompel() {
        return isCompel;
    }

    public boolean gameBoxButtonVisibility() {
        return gameBoxButtonVisibility;
    }

    public String upgradeMsg() {
        return upgradeMsg;
    }

    public long dateline() {
        return dateline;
    }

    public String apkVersionName() {
        return versionName;
    }

    public long apkSizeByte() {
        return apkSizeByte;
    }

    public long patchSizeByte() {
        return patchSizeByte;
    }

    /** The bytes to download: the patch's for a patch upgrade, else the apk's. */
    public long upgradeSize() {
        return upgradeType == 1 ? patchSizeByte : apkSizeByte;
    }

    /** True when the apk or the patch is already on the device. */
    public boolean havePreparedFile() {
        return haveLocalApk || haveLocalPatch;
    }
}

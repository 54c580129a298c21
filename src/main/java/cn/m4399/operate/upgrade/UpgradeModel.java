/*
 * Holds one upgrade record parsed from a server JSON response and tracks where its download lives
 * on disk. parse fills the inherited fields. prepareFiles then picks a full apk or a patch, clears
 * cache files that belong to another md5, and sets the working path. downloadUrl, downloadMd5 and
 * filePath answer for whichever type was picked, and markDownloaded and markApkPrepared record
 * progress so later checks can skip work.
 */
package cn.m4399.operate.upgrade;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.FileUtils;
import cn.m4399.operate.Md5Utils;
import cn.m4399.operate.ResultChecker;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.NetworkUtils;
import cn.m4399.operate.support.network.ResponseParser;

import java.io.File;

import org.json.JSONObject;

public class UpgradeModel extends UpgradeInfo implements ResponseParser {

    @Override
    public void parse(JSONObject json) {
        // Missing keys yield the empty string from optString or zero from optInt and optLong
        // rather than failing.
        this.id = json.optString("id");
        this.versionName = json.optString("version");
        this.versionCode = json.optInt("versioncode");
        // to millisecond
        this.dateline = json.optLong("dateline") * 1000;
        // Defaults to compulsory: only a present value other than "1" makes the upgrade optional.
        this.isCompel = "1".equals(json.optString("is_compel", "1"));
        this.upgradeMsg = json.optString("applog");
        this.apkPackage = json.optString("packag");
        this.apkMd5 = json.optString("md5_file");
        this.apkSize = json.optString("size");
        this.apkSizeByte = json.optLong("size_byte");
        this.apkUrl = json.optString("downurl");
        this.patchUrl = json.optString("patch");
        this.patchSize = json.optString("patchSize");
        this.patchSizeByte = json.optLong("patchSizeByte");
        this.patchMd5 = json.optString("patchMd5");

        JSONObject config = json.optJSONObject("config");
        // Without a config object, the alternate url and both game box flags keep whatever values
        // they already had.
        if (config == null) {
            return;
        }
        this.url = config.optString("alt_url");
        this.gameBoxUpgrade = config.optInt("game_box_only", 0) == 1;
        this.gameBoxButtonVisibility = config.optInt("game_box_show", 0) == 1;
    }

    @Override
    public boolean isSuccess(int statusCode, JSONObject response) {
        // Delegates to ResultChecker, expecting 200 under code and requiring result; the HTTP
        // statusCode is not consulted.
        return new ResultChecker()
                .expect(200, "code")
                .require("result")
                .check(response);
    }

    // upgradeType: 0 for a full apk, 1 for a patch
    public boolean isPatchUpgrade() {
        return upgradeType == 1;
    }

    public UpgradeModel setCode(int code) {
        this.code = code;
        return this;
    }

    public UpgradeModel setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Reads the code set through setCode or setResult, not anything parse fills.
     */
    public boolean isRequestSucceeded() {
        return code == 200;
    }

    public UpgradeModel setResult(AlResult<?> result) {
        code = result.code();
        message = result.message();
        return this;
    }

    String getSourceDir() {
        return sourceDir;
    }

    public UpgradeModel setSourceDir(String s) {
        this.sourceDir = s;
        return this;
    }

    public UpgradeModel setSourceMd5(String sourceMd5) {
        this.sourceMd5 = sourceMd5;
        return this;
    }

    /**
     * A cached apk counts as valid only if it exists, parses as a package with the expected
     * versionCode and matches apkMd5. Each failed check returns false before the costlier ones
     * run.
     */
    boolean isApkValid(String apkFile) {
        File file = new File(apkFile);
        if (!file.exists()) return false;

        // Check apk package
        PackageInfo pi = ContextHolder.getContext().getPackageManager().getPackageArchiveInfo(apkFile, 0);
        if (pi == null || pi.versionCode != versionCode) return false;

        // Check md5
        return Md5Utils.matches(file.getAbsolutePath(), apkMd5);
    }

    String downloadUrl() {
        return isPatchUpgrade() ? patchUrl : apkUrl;
    }

    String downloadMd5() {
        return isPatchUpgrade() ? patchMd5 : apkMd5;
    }

    // The file downloaded, or the apk once merged
    String filePath() {
        return tempFilePath;
    }

    String apkPath() {
        return localFilePath(".apk");
    }

    String apkMd5() {
        return apkMd5;
    }

    String getMetaPath() {
        return localFilePath(".meta");
    }

    private String localFilePath(String suffix) {
        // The file name is the last path segment of the package value; for example, folder /d and
        // package com.a.game give /d/com.a.game.apk.
        return downloadDir + File.separator + new File(apkPackage).getName() + suffix;
    }

    /**
     * Must run before downloadUrl, downloadMd5 or filePath are relied on, since it sets
     * downloadDir, upgradeType and tempFilePath.
     */
    void prepareFiles(String folder) {
        downloadDir = folder;

        // A valid cached apk wins: the assignment inside the if both records haveLocalApk and ends
        // the method as a full-apk upgrade pointing at that file.
        final String apkPath = localFilePath(".apk");
        final String patchPath = localFilePath(".apk.patch");

        // No need to download any files.
        if (haveLocalApk = isApkValid(apkPath)) {
            upgradeType = 0;
            tempFilePath = apkPath;
            return;
        }

        // Prepare for downloading
        final String localMeta = FileUtils.read(getMetaPath());

        // Decide to download apk or patch.
        if (!TextUtils.isEmpty(patchUrl)) { // use patch
            // A non-empty patch url selects patch mode, and any cached apk is deleted. The .meta
            // file holds the md5 last asked for; when it differs from the new patch md5, the old
            // patch is deleted and the meta rewritten, so a file for another md5 is not reused.
            upgradeType = 1;
            haveLocalPatch = Md5Utils.matches(patchPath, patchMd5);
            // clear cached apk
            FileUtils.delete(apkPath);
            tempFilePath = patchPath;

            // Clear cached .patch file if md5 of the new patch mismatch.
            if (!patchMd5.equals(localMeta)) {
                FileUtils.delete(patchPath);
                FileUtils.write(getMetaPath(), patchMd5);
            }
        } else { // apk
            // Full-apk mode mirrors the patch branch using apkMd5 and removes any cached patch.
            upgradeType = 0;
            // clear cached .patch
            FileUtils.delete(patchPath);
            tempFilePath = apkPath;

            // Clear cached .apk file if md5 of the new apk mismatch.
            if (!apkMd5.equals(localMeta)) {
                FileUtils.delete(apkPath);
                FileUtils.write(getMetaPath(), apkMd5);
            }
        }
    }

    boolean isNormalUpgrade() {
        return !gameBoxUpgrade;
    }

    boolean isGameBoxUpgradeReady() {
        return gameBoxUpgrade && NetworkUtils.isConnected();
    }

    boolean isGameBoxUpgradeBlocked() {
        return gameBoxUpgrade && !NetworkUtils.isConnected();
    }

    boolean hasLocalPatch() {
        return haveLocalPatch;
    }

    boolean hasLocalApk() {
        return haveLocalApk;
    }

    void markDownloaded() {
        // Marks as present whichever file type prepareFiles chose.
        if (upgradeType == 1) {
            haveLocalPatch = true;
        } else {
            haveLocalApk = true;
        }
    }

    void markApkPrepared() {
        // Once a patch has been merged, the apk becomes the working file and is marked present.
        haveLocalApk = true;
        tempFilePath = localFilePath(".apk");
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpgradeModel{");
        sb.append("code=").append(code);
        sb.append(", gameBoxUpgrade='").append(gameBoxUpgrade).append('\'');
        sb.append(", gameBoxButtonVisibility=").append(gameBoxButtonVisibility);
        sb.append(", url='").append(url).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", dateline=").append(dateline);
        sb.append(", upgradeMsg='").append(upgradeMsg).append('\'');
        sb.append(", isCompel=").append(isCompel);
        sb.append(", apkPackage='").append(apkPackage).append('\'');
        sb.append(", versionName='").append(versionName).append('\'');
        sb.append(", versionCode=").append(versionCode);
        sb.append(", apkMd5='").append(apkMd5).append('\'');
        sb.append(", apkSize=").append(apkSize);
        sb.append(", apkSizeByte=").append(apkSizeByte);
        sb.append(", apkUrl='").append(apkUrl).append('\'');
        sb.append(", patchMd5='").append(patchMd5).append('\'');
        sb.append(", patchUrl='").append(patchUrl).append('\'');
        sb.append(", patchSize=").append(patchSize);
        sb.append(", sourceDir='").append(sourceDir).append('\'');
        sb.append(", sourceMd5='").append(sourceMd5).append('\'');
        sb.append(", downloadDir='").append(downloadDir).append('\'');
        sb.append(", haveLocalApk=").append(haveLocalApk);
        sb.append(", haveLocalPatch=").append(haveLocalPatch);
        sb.append(", tempFilePath='").append(tempFilePath).append('\'');
        sb.append(", upgradeType=").append(upgradeType);
        sb.append('}');
        return sb.toString();
    }
}

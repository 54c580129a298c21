/*
 * Runs an upgrade as three calls the caller makes in turn: check asks the platform and, on
 * success, has the model prepare its local files; download fetches the package or patch and
 * verifies its MD5; install merges a patch when needed, verifies the result and launches the
 * installer. Each call runs onStart on the caller's thread, then does its work on ContextHolder's
 * executor. The UpgradeModel carries the state from one call to the next, so install needs a model
 * whose file download has already fetched, or a patch to merge.
 */
package cn.m4399.operate.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.m4399.operate.FileUtils;
import cn.m4399.operate.Md5Utils;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.R;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.UpgradeProgress;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.App;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.network.Request;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The upgrade engine: asks the platform for a new version of the game, downloads its package or
 * the patch from the installed one, merges the patch and hands the package to the system
 * installer. The work runs on the SDK's worker thread; the progress is told on the main thread.
 */
public class UpgradeManager {
    static final String CHECK_URL = "https://api.example/openapiv2/sdk-upgrade.html";
    /** The file could not be downloaded, merged or handed on. */
    public static final int CODE_FAILED = 1;
    /** The file's MD5 is not the one the platform gave. */
    public static final int CODE_MD5_MISMATCH = 2;

    /** The check at init: with the game's check on and the config's update section on, a found upgrade opens the dialog. */
    public static void checkAtInit(final Activity activity) {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        // All three switches must be on; if any is off the method returns before calling check,
        // and no callback runs.
        if (!OperateCenter.getInstance().getConfig().isCheckEnable() || !config.update.switched || !config.update.autoUpdate) {
            return;
        }
        check(new UpgradeProgress<UpgradeInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(int code, String message, UpgradeInfo info) {
                // A finishing activity gets no dialog. Any other code, including 10501 for no
                // upgrade, is only logged.
                if (code == 200 && !activity.isFinishing()) {
                    new UpgradeDialog(activity, (UpgradeModel) info).show();
                } else {
                    SdkLogger.log("No upgrade: " + code + ", " + message);
                }
            }
        });
    }

    /** Answers 200 with the upgrade, or the platform's code (10501: none) without one. */
    public static void check(final UpgradeProgress<UpgradeInfo> progress) {
        progress.onStart();
        final Context context = ContextHolder.getContext();
        ContextHolder.executor().execute(new Runnable() {
            @Override
            public void run() {
                // The installed package's path and MD5 are sent with the query and stored on the
                // model; merge later patches this same file.
                String sourceDir = context.getApplicationInfo().sourceDir;
                String sourceMd5 = Md5Utils.of(sourceDir);
                // This request blocks, which is why it runs on the executor rather than on the
                // caller's thread.
                final AlResult<UpgradeModel> result = Request.get().api(CHECK_URL)
                        .params("game_key", OperateCenter.getInstance().getConfig().getGameKey())
                        .params("packag", context.getPackageName())
                        .params("versioncode", String.valueOf(App.versionCode()))
                        .params("md5", sourceMd5)
                        .params("device", ActivityTracker.getInstance().getDevice())
                        .execute(UpgradeModel.class);
                // Local files are prepared only for a successful answer, in an "upgrade" folder
                // under the app's private files directory.
                if (result.success()) {
                    File folder = new File(context.getFilesDir(), "upgrade");
                    FileUtils.ensureDir(folder.getPath());
                    result.data().setSourceDir(sourceDir).setSourceMd5(sourceMd5).setResult(result)
                            .prepareFiles(folder.getPath());
                }
                // onFinished receives the code and message whether or not the check succeeded.
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        progress.onFinished(result.code(), result.message(), result.data());
                    }
                });
            }
        });
    }

    /** Answers 0 once downloaded, -1 when the file was already there; onProgress gets bytes done and bytes in all. */
    public static void download(final UpgradeModel model, final UpgradeProgress<Void> progress) {
        progress.onStart();
        // When the file is already prepared, onFinished(-1) runs at once on the caller's thread,
        // with no worker and no progress.
        if (model.havePreparedFile()) {
            progress.onFinished(-1, "", null);
            return;
        }
        ContextHolder.executor().execute(new Runnable() {
            @Override
            public void run() {
                // The MD5 is checked only after a successful fetch. A mismatched file is deleted
                // so a later download starts over, and only code 0 marks the model as downloaded.
                int code = fetch(model.downloadUrl(), model.filePath(), progress) ? 0 : CODE_FAILED;
                if (code == 0 && !Md5Utils.matches(model.filePath(), model.downloadMd5())) {
                    FileUtils.delete(model.filePath());
                    code = CODE_MD5_MISMATCH;
                }
                if (code == 0) {
                    model.markDownloaded();
                }
                finish(progress, code);
            }
        });
    }

    /** Merges the patch when there is one (progress 4), then hands the apk to the installer (progress 5). */
    public static void install(final UpgradeModel model, final UpgradeProgress<Void> progress) {
        progress.onStart();
        ContextHolder.executor().execute(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                // A patch upgrade with no merged apk yet merges now. Otherwise the downloaded full
                // package, or the apk merged earlier, must already be prepared, or the call fails.
                // For example, a full package that is already downloaded goes straight to code 0,
                // progress 5 and the installer.
                if (model.isPatchUpgrade() && !model.hasLocalApk()) {
                    post(progress, 4);
                    code = merge(model) ? 0 : CODE_FAILED;
                    if (code == 0 && !Md5Utils.matches(model.apkPath(), model.apkMd5())) {
                        FileUtils.delete(model.apkPath());
                        code = CODE_MD5_MISMATCH;
                    }
                    if (code == 0) {
                        model.markApkPrepared();
                    }
                } else if (!model.havePreparedFile()) {
                    code = CODE_FAILED;
                }
                if (code == 0) {
                    post(progress, 5);
                    // Progress 5, the installer launch and then the finish message are posted to
                    // the same main looper in that order, so the installer starts before
                    // onFinished(0).
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            handToInstaller(model.filePath());
                        }
                    });
                }
                finish(progress, code);
            }
        });
    }

    private static boolean fetch(String url, String path, final UpgradeProgress<Void> progress) {
        HttpURLConnection connection = null;
        try {
            // The address goes through Request's URL building before it is opened directly, so the
            // file streams straight to disk.
            connection = (HttpURLConnection) new URL(Request.get().api(url).url()).openConnection();
            connection.setConnectTimeout(Request.TIMEOUT_CONNECTION);
            connection.setReadTimeout(Request.TIMEOUT_READ_STREAM);
            // Any status other than 200 fails before the output file is opened.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            // total is -1 when the server sends no length, and that value is passed on in each
            // progress report.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[32 * 1024];
                // Each read posts its own progress message, with up to 32 KiB per read; for a 100
                // KiB file the first report could be (32768, 102400).
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    post(progress, done, total);
                }
            }
            return true;
        } catch (Exception e) {
            SdkLogger.warn("Upgrade download failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean merge(UpgradeModel model) {
        try (OutputStream out = new FileOutputStream(model.apkPath())) {
            // The installed package and the patch are both read fully into memory, and the bsdiff
            // result is written to apkPath.
            Patch.patch(Files.readAllBytes(new File(model.getSourceDir()).toPath()),
                    Files.readAllBytes(new File(model.filePath()).toPath()), out);
            return true;
        } catch (Exception e) {
            SdkLogger.warn("Upgrade patch not merged: " + e);
            return false;
        }
    }

    private static void handToInstaller(String apk) {
        Context context = ContextHolder.getContext();
        // The FileProvider authority must match a provider whose paths cover the apk, or
        // getUriForFile throws. NEW_TASK lets the start work from a context that is not an
        // activity, and the read grant lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, "cn.m4399.operate.upgrade", new File(apk)),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static Handler main() {
        // Each call makes a new Handler, but all of them post to the main looper, so messages keep
        // the order in which they were posted.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * stats is either (bytes done, bytes in all) from fetch or a single step number, 4 or 5, from
     * install.
     */
    private static void post(final UpgradeProgress<Void> progress, final long... stats) {
        main().post(new Runnable() {
            @Override
            public void run() {
                progress.onProgress(stats);
            }
        });
    }

    private static void finish(final UpgradeProgress<Void> progress, final int code) {
        main().post(new Runnable() {
            @Override
            public void run() {
                // Code 0 gets an empty message, CODE_MD5_MISMATCH its own string, and any other
                // code the generic failure string, resolved on the main thread.
                progress.onFinished(code, code == 0 ? "" : ContextHolder.getContext().getString(
                        code == CODE_MD5_MISMATCH ? R.string.m4399_ope_upd_md5_mismatch : R.string.m4399_ope_upd_failed), null);
            }
        });
    }
}

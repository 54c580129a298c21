/*
 * Runs the upgrade flow against a local platform server and prints each step the player or the
 * game would see. It starts the server and points the "operate.platform.server" property at it. It
 * writes 256 KiB of seeded random bytes as the installed package and offers version code 2 before
 * init, so that init opens the upgrade dialog. click and await pump the main looper until a dialog
 * text changes, and step does the same for the game's own doCheck, doDownload and doInstall calls.
 * The earlier property value is put back before the server stops.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.m4399.operate.OnInitFinishedListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.R;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.UpgradeProgress;
import cn.m4399.operate.User;

import platform.PlatformServer;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * The upgrade: the platform stand-in offers a new version before the SDK's init, so init opens the
 * upgrade dialog, whose steps the player takes; then the game's own calls check, download (a
 * patch of the installed package) and install a later version, and check once nothing is offered.
 */
class UpgradeDemo {

    static void run(Activity activity) {
        // The platform stand-in of this part, in the Android sandbox with the SDK; the SDK's hosts go to it
        String launcherServer = System.getProperty("operate.platform.server");
        PlatformServer platform = start();
        byte[] installed = new byte[256 * 1024];
        // Seed 1 gives the same bytes on every run; the same array is also passed to both upgrade
        // offers.
        new Random(1).nextBytes(installed);
        try {
            File apk = new File(activity.getCacheDir(), "installed.apk");
            Files.write(apk.toPath(), installed);
            // Pointing sourceDir at the written file makes these bytes the application's installed
            // package.
            activity.getApplicationInfo().sourceDir = apk.getPath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Offered before init so that init already finds an upgrade.
        platform.offerUpgrade(PlatformDemo.GAME_KEY, 2, "1.1.0", false, installed);
        OperateCenter.getInstance().setConfig(new OperateConfig.Builder(activity).setGameKey(PlatformDemo.GAME_KEY).build());
        OperateCenter.getInstance().init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                GameActivity.print("upgrade: init finished", result);
            }
        });

        // getLatestDialog gives null until the SDK shows a dialog, so await keeps polling it while
        // the looper runs.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        GameActivity.print("upgrade dialog at init", text(dialog, R.id.m4399_id_tv_title) + " | "
                + text(dialog, R.id.m4399_ope_upd_tv_message).replace("\n", " ") + " | " + text(dialog, R.id.m4399_ope_upd_tv_time));
        click(dialog, "Download");
        GameActivity.print("upgrade dialog, download step", text(dialog, R.id.m4399_ope_upd_tv_state));
        // No text to wait for here, since the click opens a separate confirmation dialog, which
        // then becomes the latest dialog.
        click(dialog, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        GameActivity.print("upgrade dialog, confirmation", text(confirm, R.id.m4399_id_tv_message));
        confirm.findViewById(R.id.m4399_id_tv_positive).performClick();
        // The positive button reading "Install now" marks the download as finished.
        await(() -> "Install now".equals(text(dialog, R.id.m4399_id_tv_positive)) ? true : null);
        GameActivity.print("upgrade dialog, downloaded", text(dialog, R.id.m4399_ope_upd_tv_completed_size)
                + " | install step: " + text(dialog, R.id.m4399_id_tv_title));
        printInstaller(activity);
        dialog.dismiss();

        OperateCenter center = OperateCenter.getInstance();
        // Version code 3 is higher than the offer already taken, so the following doCheck finds an
        // upgrade again.
        platform.offerUpgrade(PlatformDemo.GAME_KEY, 3, "1.2.0", false, installed);
        // doCheck's data comes back as Object from step and is cast to UpgradeInfo for the
        // download and install calls.
        UpgradeInfo info = (UpgradeInfo) step("doCheck", progress -> center.doCheck(activity, cast(progress)));
        GameActivity.print("upgrade found", info.apkVersionName() + ", package " + info.apkSizeByte()
                + " bytes, to download " + info.upgradeSize() + " bytes (a patch)");
        step("doDownload", progress -> center.doDownload(info, cast(progress)));
        step("doInstall", progress -> center.doInstall(info, cast(progress)));
        printInstaller(activity);

        platform.withdrawUpgrade(PlatformDemo.GAME_KEY);
        // Run after the offer is withdrawn, to print the answer code when nothing is offered.
        step("doCheck with nothing offered", progress -> center.doCheck(activity, cast(progress)));
        System.setProperty("operate.platform.server", launcherServer);
        platform.stop();
    }

    /**
     * Registers one game, then sets the property to the server's URL; any checked exception
     * becomes IllegalStateException.
     */
    private static PlatformServer start() {
        try {
            PlatformServer platform = PlatformServer.start().addGame(PlatformDemo.GAME_KEY, "Demo Game", "example");
            System.setProperty("operate.platform.server", platform.url());
            return platform;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one call, printing its last progress and its answer; gives the answer's data. */
    private static Object step(final String name, java.util.function.Consumer<UpgradeProgress<Object>> call) {
        // Atomic holders, because the callbacks may run on a thread other than the one polling
        // them in await.
        final AtomicReference<Object[]> answer = new AtomicReference<>();
        final AtomicReference<String> progress = new AtomicReference<>("");
        call.accept(new UpgradeProgress<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long... stats) {
                // Two stats are read as done and total bytes: (512, 2048) gives "512/2048 bytes".
                // Any other count appends only the first value to the text so far: "" then 40
                // gives " 40".
                progress.set(stats.length == 2 ? stats[0] + "/" + stats[1] + " bytes" : progress.get() + " " + stats[0]);
            }

            @Override
            public void onFinished(int code, String message, Object data) {
                answer.set(new Object[]{code, message, data});
            }
        });
        // Waits, pumping the looper, until onFinished has stored code, message and data; throws
        // after about 10 s.
        Object[] result = await(answer::get);
        GameActivity.print("upgrade " + name, "code " + result[0] + " " + result[1]
                + (progress.get().isEmpty() ? "" : ", progress " + progress.get()));
        return result[2];
    }

    @SuppressWarnings("unchecked")
    private static <T> UpgradeProgress<T> cast(UpgradeProgress<Object> progress) {
        // Goes through the wildcard type because UpgradeProgress<Object> cannot be cast straight
        // to UpgradeProgress<T>.
        return (UpgradeProgress<T>) (UpgradeProgress<?>) progress;
    }

    private static void printInstaller(Activity activity) {
        // Each call takes the next recorded activity start, so the two calls print the installer
        // started from the dialog and then the one started by doInstall.
        Intent intent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        GameActivity.print("handed to the installer", intent.getDataString() + " (" + intent.getType() + ")");
    }

    /** Clicks the dialog's positive action, then waits until it reads the text given. */
    private static void click(Dialog dialog, String next) {
        dialog.findViewById(R.id.m4399_id_tv_positive).performClick();
        if (next != null) {
            await(() -> next.equals(text(dialog, R.id.m4399_id_tv_positive)) ? true : null);
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run (and its clock go on) until there is an answer. */
    static <T> T await(Supplier<T> answer) {
        // The deadline is 10 s of wall time; the answer is checked before each pump, so one
        // already present returns at once.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            T value = answer.get();
            if (value != null) {
                return value;
            }
            // Advances the main looper's clock by 100 ms and runs what falls due; the short sleep
            // gives other threads time to post their answers.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no answer in 10 s");
    }
}

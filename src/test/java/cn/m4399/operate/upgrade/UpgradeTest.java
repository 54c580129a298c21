/*
 * Exercises the upgrade flow against the test server: checking for a new version, downloading a
 * patch or a full package, merging it with the installed package, and handing the result to the
 * package installer. A seeded random file stands as the installed package, so the server can build
 * a patch from it. Some tests call doCheck, doDownload and doInstall directly and wait for their
 * finish codes. Others let init open the upgrade dialog and press its buttons through the mobile
 * data confirmation. Swapping the server's offer after a check makes the downloaded file fail its
 * md5.
 */
package cn.m4399.operate.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import cn.m4399.operate.MainLooper;
import cn.m4399.operate.OnInitFinishedListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.R;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.UpgradeProgress;
import cn.m4399.operate.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final OperateCenter center = OperateCenter.getInstance();
    private Activity activity;
    private byte[] installed;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fixed seed of 7 gives the same 200 KiB every run, so the server builds the same patch
        // against it.
        installed = new byte[200 * 1024];
        new Random(7).nextBytes(installed);
        File apk = folder.newFile("installed.apk");
        Files.write(apk.toPath(), installed);
        // Setting the application's sourceDir makes this file the installed package that a patch
        // is merged with.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // FileProvider keeps the files folder of the test that used it first; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void checkDownloadAndInstallMergeThePatchAndHandThePackageToTheInstaller() throws Exception {
        // The offer is built from the installed bytes, so a patch against them exists and is
        // smaller than the full package.
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        init(false);

        UpgradeInfo info = check(200);
        assertEquals("1.1.0", info.apkVersionName());
        assertTrue(info.upgradeSize() < info.apkSizeByte());
        // With a patch available, the upgrade size is the patch size and not the full package
        // size.
        assertEquals(info.patchSizeByte(), info.upgradeSize());

        final List<long[]> progress = new ArrayList<>();
        assertEquals(0, run(info, true, progress).intValue());
        long[] last = progress.get(progress.size() - 1);
        // In the final progress report the first two values are equal, as when everything expected
        // has arrived.
        assertEquals(last[1], last[0]);

        progress.clear();
        assertEquals(0, run(info, false, progress).intValue());
        // Install reports progress of its own; the test expects 4 and then 5 in the first slot of
        // its first two reports.
        assertEquals(4L, progress.get(0)[0]);
        assertEquals(5L, progress.get(1)[0]);
        assertInstallerGotThePackage();
    }

    @Test
    public void installBeforeDownloadFailsAndHandsNothingToTheInstaller() throws Exception {
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        init(false);
        // Installing a checked upgrade that was never downloaded finishes with CODE_FAILED.
        assertEquals(UpgradeManager.CODE_FAILED, run(check(200), false, new ArrayList<long[]>()).intValue());

        platform.server.offerUpgrade("game-1", 3, "1.2.0", false, new byte[1024]); // from another package: no patch
        UpgradeInfo full = check(200);
        // Without a patch, the upgrade size falls back to the full package size.
        assertEquals(full.apkSizeByte(), full.upgradeSize());
        assertEquals(UpgradeManager.CODE_FAILED, run(full, false, new ArrayList<long[]>()).intValue());
        // Neither failed install started an activity, so the installer received nothing.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noUpgradeAnswersTheCodeAndOpensNoDialog() throws Exception {
        init(true);
        // With no offer, the check finishes with 10501 and null data, and no dialog is shown.
        assertNull(check(10501));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPackageChangedSinceTheCheckFailsItsMd5() throws Exception {
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        init(false);
        UpgradeInfo info = check(200);
        // The server now offers another package, so what the download fetches no longer matches
        // the md5 recorded at the check.
        platform.server.offerUpgrade("game-1", 3, "1.2.0", false, installed);

        assertEquals(UpgradeManager.CODE_MD5_MISMATCH, run(info, true, new ArrayList<long[]>()).intValue());
        // After the mismatch, the info no longer reports a prepared file.
        assertFalse(info.havePreparedFile());
    }

    @Test
    public void theDialogAtInitDownloadsAfterTheMobileDataConfirmationAndInstalls() throws Exception {
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        Dialog dialog = dialogAtInit();
        // The title carries the offered version name, and a non-forced upgrade has a "Next time"
        // button.
        assertEquals("New version 1.1.0", text(dialog, R.id.m4399_id_tv_title));
        assertEquals("Next time", text(dialog, R.id.m4399_id_tv_negative));

        upgradeNow(dialog);
        download(dialog);
        MainLooper.waitFor(() -> "Install now".equals(text(dialog, R.id.m4399_id_tv_positive)));
        assertInstallerGotThePackage();
    }

    @Test
    public void aFailedDownloadOffersARetry() throws Exception {
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        Dialog dialog = dialogAtInit();
        upgradeNow(dialog);
        // Swapping the offer after the check makes this download fail with the damaged file toast,
        // and the button turns to Retry.
        platform.server.offerUpgrade("game-1", 3, "1.2.0", false, installed);
        download(dialog);
        MainLooper.waitFor(() -> "Retry".equals(text(dialog, R.id.m4399_id_tv_positive)));
        assertEquals("The downloaded file is damaged", ShadowToast.getTextOfLatestToast());

        // Restoring the first offer lets the retry download a file that matches, and the dialog
        // reaches Install now.
        platform.server.offerUpgrade("game-1", 2, "1.1.0", false, installed);
        download(dialog);
        MainLooper.waitFor(() -> "Install now".equals(text(dialog, R.id.m4399_id_tv_positive)));
    }

    @Test
    public void aForcedUpgradeLeavesTheGameOnlyOnASecondBackPress() throws Exception {
        platform.server.offerUpgrade("game-1", 2, "1.1.0", true, installed);
        Dialog dialog = dialogAtInit();
        // A forced upgrade has no negative button, so back is the only way out of the dialog.
        assertNull(dialog.findViewById(R.id.m4399_id_tv_negative));

        // The first back press only warns; the second closes the dialog, finishes the activity and
        // kills the process.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("This upgrade is required. Press back again to leave the game", ShadowToast.getTextOfLatestToast());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Sets the game key and check flag and then initialises; init must report success before any
     * check or dialog step runs.
     */
    private void init(boolean checkEnable) throws InterruptedException {
        final AtomicReference<Boolean> answer = new AtomicReference<>();
        center.setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").setCheckEnable(checkEnable).build());
        center.init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                answer.set(result);
            }
        });
        assertTrue(MainLooper.await(answer));
    }

    private Dialog dialogAtInit() throws InterruptedException {
        init(true);
        // The dialog opens once the check started by init has answered, so the test polls for it.
        MainLooper.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Upgrade now: the check, then the Download step. */
    private void upgradeNow(final Dialog dialog) throws InterruptedException {
        dialog.findViewById(R.id.m4399_id_tv_positive).performClick();
        MainLooper.waitFor(() -> "Download".equals(text(dialog, R.id.m4399_id_tv_positive)));
    }

    /** Download (or Retry), then Go on in the mobile data confirmation. */
    private void download(final Dialog dialog) {
        dialog.findViewById(R.id.m4399_id_tv_positive).performClick();
        // The confirmation opens synchronously on the click, so it is the latest dialog right away
        // and is closed by its positive button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("You are on mobile data. Download the update anyway?", text(confirm, R.id.m4399_id_tv_message));
        confirm.findViewById(R.id.m4399_id_tv_positive).performClick();
        assertFalse(confirm.isShowing());
    }

    /**
     * Runs doCheck, asserts the finish code and returns the info, which is null when the check
     * finds nothing.
     */
    private UpgradeInfo check(int expectedCode) throws InterruptedException {
        final AtomicReference<Object[]> answer = new AtomicReference<>();
        center.doCheck(activity, new UpgradeProgress<UpgradeInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(int code, String message, UpgradeInfo data) {
                answer.set(new Object[]{code, data});
            }
        });
        assertEquals(expectedCode, MainLooper.await(answer)[0]);
        return (UpgradeInfo) answer.get()[1];
    }

    /**
     * Calls doDownload or doInstall as asked, collects each progress report into the given list
     * and returns the finish code.
     */
    private Integer run(UpgradeInfo info, boolean download, final List<long[]> progress) throws InterruptedException {
        final AtomicReference<Integer> code = new AtomicReference<>();
        UpgradeProgress<Void> listener = new UpgradeProgress<Void>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long... stats) {
                progress.add(stats);
            }

            @Override
            public void onFinished(int c, String message, Void data) {
                code.set(c);
            }
        };
        if (download) {
            center.doDownload(info, listener);
        } else {
            center.doInstall(info, listener);
        }
        return MainLooper.await(code);
    }

    /**
     * Reads the next activity the application started; a VIEW intent of the APK MIME type on the
     * FileProvider content URI shows the package went to the installer.
     */
    private void assertInstallerGotThePackage() throws Exception {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://cn.m4399.operate.upgrade/upgrade/com.game.one.apk", intent.getDataString());
        // The file at that URI must hold exactly the server's package bytes, which shows that
        // merging the patch rebuilt the full package.
        File apk = new File(activity.getFilesDir(), "upgrade/com.game.one.apk");
        assertArrayEquals(platform.server.upgradePackage("game-1"), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Gives null for a view missing from the layout, so the polling lambdas can call it on dialogs
     * without that button.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}

/*
 * Drives an upgrade prompt through three screens, each entered by a Step object: check, download
 * and install. Each step resets the shared info and progress containers, the title, the state text
 * and the single positive button. Pressing the check button asks UpgradeManager for fresh data,
 * which replaces upgradeInfo and picks between installing an already prepared file and
 * downloading. Download and install callbacks share one retry counter and swap the positive
 * button's listener, while SpeedUpdater repaints speed, size and progress on a timer. The static
 * downloadDone flag lets a later focus change repaint the downloaded-size text.
 */
package cn.m4399.operate.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.m4399.operate.EventStats;
import cn.m4399.operate.GameBoxRouter;
import cn.m4399.operate.R;
import cn.m4399.operate.UpgradeInfo;
import cn.m4399.operate.UpgradeProgress;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.CharSequenceUtil;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.TrafficState;
import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.app.ConfirmDialog;
import cn.m4399.operate.support.component.progress.LoadingAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Built cancelable only when the upgrade is not compulsory; a compulsory upgrade can only be left
 * through the double back press handled in onBackPressed.
 */
class UpgradeDialog extends AbsDialog {

    /**
     * Window in milliseconds for the second back press on a compulsory upgrade: presses at 10 000
     * and 11 500 ms exit, while presses at 10 000 and 12 500 ms only show the hint again.
     */
    private static final long clickInterval = 2000;
    /**
     * Static, so it is shared by every instance of the dialog and stays true for the life of the
     * process once any InstallStep has been constructed; nothing here sets it back to false.
     */
    private static boolean downloadDone;

    /**
     * Replaced by the server's answer when a check returns 200, so later steps read the checked
     * data rather than the constructor argument.
     */
    private UpgradeModel upgradeInfo;
    private long lastBackPressTime = 0;
    /**
     * One counter for both download and install failures, so retries of either count against the
     * same limit.
     */
    private final RetryCounter retryCounter = new RetryCounter();

    public UpgradeDialog(@NonNull Activity activity, UpgradeModel info) {
        super(activity, new AbsDialog.Options().cancelable(!info.isCompel())
                .width(R.dimen.m4399_dialog_width_medium)
                .layout(R.layout.m4399_ope_upgrade_dialog_native));
        setOwnerActivity(activity);

        upgradeInfo = info;
    }

    @Override
    protected void initView() {
        // Button to open game box
        View box = findViewById(R.id.m4399_ope_id_ll_box_upgrade);
        // Visibility follows the game_box_show config flag that UpgradeModel.parse turns into a
        // boolean.
        box.setVisibility(upgradeInfo.gameBoxButtonVisibility() ? View.VISIBLE : View.GONE);
        box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UpgradeSource.set(1);
                EventStats.record(68);
                new GameBoxRouter().forUpgrade().open(getOwnerActivity());
            }
        });

        // upgrade info
        TextView msg = findViewById(R.id.m4399_ope_upd_tv_message);
        // The server text uses CRLF line breaks; they become HTML breaks first because
        // Html.fromHtml would otherwise fold them into plain whitespace.
        msg.setText(Html.fromHtml(upgradeInfo.upgradeMsg().replaceAll("\r\n", "<br/>")));
        // Show upgrade time
        TextView time = findViewById(R.id.m4399_ope_upd_tv_time);
        // dateline is already in milliseconds (parse multiplies the seconds by 1000), so it can go
        // straight into Date.
        final String fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(upgradeInfo.dateline()));
        time.setText(DensityUtils.getString(R.string.m4399_ope_upd_time, fmt));

        // To the first step.
        enterStep(new CheckStep());
    }

    /**
     * Starts the transfer with downloadProgress as its callback, then reveals the progress
     * container and swaps the positive button for the spinner. Reached either directly or after
     * the mobile-data confirmation.
     */
    private void startDownload() {
        EventStats.record(68);
        UpgradeManager.download(upgradeInfo, downloadProgress);
        // Show downloading views.
        setViewVisible(R.id.m4399_ope_upd_ll_container_progress, true);
        showLoading(true);
    }

    @Override
    public void onBackPressed() {
        // Detect two continuous click to exit.
        if (upgradeInfo.isCompel()) {
            // The first press only records the time and shows a hint; a second press inside
            // clickInterval dismisses the dialog and exits through the tracked current activity.
            // The return below keeps the default handling from cancelling a compulsory dialog.
            long now = System.currentTimeMillis();
            if ((now - lastBackPressTime) < clickInterval) {
                dismiss();
                GameBoxInfo.exit(ActivityTracker.getInstance().currentActivity());
            } else {
                ToastHelper.show(R.string.m4399_ope_upd_force_hint);
                lastBackPressTime = now;
            }
            return;
        }

        // Optional upgrades fall back to the default behaviour, which cancels because the dialog
        // was built cancelable.
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Restart loading effect
        ImageView cpb = findViewById(R.id.m4399_id_iv_cpb);
        // The spinner is restarted whenever focus changes while it is still visible, so it keeps
        // animating after another window has covered the dialog.
        if (cpb != null && cpb.getVisibility() == View.VISIBLE)
            LoadingAnimator.start(cpb);

        // Repaints the same downloaded-size text that InstallStep sets, so it is restored whenever
        // the window gains or loses focus after any install step was created.
        if (downloadDone) {
            // The downloaded files have already be checked and prepared.
            final int textColor = DensityUtils.getColor(R.color.m4399_ope_color_primary);
            // Bytes to megabytes: an upgradeSize of 15 728 640 gives 15.0, shown as 15.0M.
            final float mb = upgradeInfo.upgradeSize() / (1024f * 1024f);
            final String mbString = formatText("%.1fM", mb);
            setViewText(R.id.m4399_ope_upd_tv_state, CharSequenceUtil.format(
                    R.string.m4399_ope_upd_fmt_apk_size_downloaded,
                    new Pair<>(mbString, new CharacterStyle[]{new ForegroundColorSpan(textColor)}),
                    new Pair<>(DensityUtils.getString(R.string.m4399_ope_upd_fmt_downloaded),
                            new CharacterStyle[]{new ForegroundColorSpan(textColor)})));
        }
    }

    @Override
    protected void initFrame() {
        // Taps outside never close the dialog, even when it is cancelable; only back or the
        // buttons do.
        setCanceledOnTouchOutside(false);

        inflateStub(R.id.m4399_id_stub_positive_container);

        // Not being forced to upgrade
        if (!upgradeInfo.isCompel()) {
            // Only optional upgrades get the negative next-time button and its divider; a
            // compulsory one keeps the positive button alone, restyled below with the
            // single-button background.
            inflateStub(R.id.m4399_id_stub_negative_container);
            inflateStub(R.id.m4399_id_stub_vertical_divider);

            TextView next = findViewById(R.id.m4399_id_tv_negative);
            next.setText(R.string.m4399_ope_upd_action_next_time);
            next.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only closes the dialog; no step or counter is touched.
                    dismiss();
                }
            });
        } else {
            findViewById(R.id.m4399_id_tv_positive)
                    .setBackgroundResource(R.drawable.m4399_ope_support_dialog_btn_single_bg);
        }
    }

    // Start to download
    private final View.OnClickListener upgradeClickListener = new View.OnClickListener() {

        // On mobile data the download waits for confirmation in a separate dialog: cancel only
        // closes it, continue closes it and then starts the download. On any other network the
        // download starts at once.
        @Override
        public void onClick(View v) {
            // Check network conditions
            if (TrafficState.isMobileData()) {
                new ConfirmDialog(getOwnerActivity(),
                        new AbsDialog.Options().title(R.string.m4399_ope_warning)
                                .negativeAction(R.string.m4399_action_cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).positiveAction(R.string.m4399_action_goon, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startDownload();
                            }
                        }),
                        R.string.m4399_ope_upd_traffic_tip)
                        .show();
            } else {
                startDownload();
            }
        }
    };

    /**
     * Download callback: hides the info container on start, feeds byte counts to a lazily created
     * SpeedUpdater, and on completion either moves to installing or offers a retry.
     */
    private final UpgradeProgress<Void> downloadProgress = new UpgradeProgress<Void>() {
        private SpeedUpdater speedUpdater;

        @Override
        public void onStart() {
            // Start to download
            setViewVisible(R.id.m4399_ope_upd_ll_container_info, false);
        }

        @Override
        public void onProgress(long... stats) {
            // The first report creates the updater with stats[0] as bytes already done and
            // stats[1] as the total, so speed is measured from the first reported count rather
            // than from zero. Later reports only update the byte count.
            if (speedUpdater == null) {
                speedUpdater = new SpeedUpdater(stats[0], stats[1]);
                speedUpdater.start();
            }

            speedUpdater.updateProgress(stats[0]);
        }

        @Override
        public void onFinished(int code, String message, Void futile) {
            // Codes 0 and -1 both count as a finished download and go straight to an
            // auto-installing InstallStep. Any other code hides the spinner, shows the message and
            // restores the button.
            if (code == 0 || code == -1) {
                enterStep(new InstallStep(true));
            } else {
                showLoading(false);
                ToastHelper.show(message);
                // While fewer than MAX_RETRIES failures have been counted, the button re-arms the
                // full download path, including the mobile-data check. After that the button still
                // reads retry but only shows a toast.
                if (retryCounter.canRetry()) {
                    // Cannot be retried more than MAX times.
                    retryCounter.increment();
                    setPositiveAction(R.string.m4399_action_retry, upgradeClickListener);
                } else {
                    // Retries exhausted, only tell the user
                    setPositiveAction(R.string.m4399_action_retry, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ToastHelper.show(R.string.m4399_ope_upd_retry_exceed);
                        }
                    });
                }
            }
        }
    };

    private final View.OnClickListener installClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            UpgradeManager.install(upgradeInfo, installProgress);
        }
    };

    /**
     * Install callback: stats[0] carries a stage number. Stage 4 shows the merge text, and stage 5
     * hides the spinner and offers an install-now button that runs the install again.
     */
    private final UpgradeProgress<Void> installProgress = new UpgradeProgress<Void>() {
        @Override
        public void onStart() {
            setViewText(R.id.m4399_ope_upd_tv_state, R.string.m4399_ope_upd_install_state_preparing);
        }

        @Override
        public void onProgress(long... stats) {
            if (stats[0] == 4L) {
                setViewText(R.id.m4399_ope_upd_tv_state, R.string.m4399_ope_upd_state_merge);
            } else if (stats[0] == 5L) {
                // Go to install the apk.
                showLoading(false);
                setViewText(R.id.m4399_ope_upd_tv_state, "");
                setPositiveAction(R.string.m4399_ope_upd_install_now, installClickListener);
            }
        }

        @Override
        public void onFinished(int code, String message, Void futile) {
            // On a non-zero code the install button is offered again only while the shared counter
            // is below its limit, which earlier download failures may already have used up.
            if (code != 0) {
                ToastHelper.show(message);
                showLoading(false);
                if (retryCounter.canRetry()) {
                    // Cannot be retried more than MAX times.
                    setPositiveAction(R.string.m4399_ope_upd_install_now, installClickListener);
                }
            }
        }
    };

    // It's used to display current download speed.
    private class SpeedUpdater {

        /**
         * Delay between repaints; the divisor in formatSpeed assumes exactly this interval.
         */
        public static final int REFRESH_INTERVAL_MS = 600;

        /**
         * Kept as a float so the percentage and megabyte divisions are done in floating point.
         */
        private final float totalSize;
        private final TextView speedView;
        private final TextView sizeView;
        private final ProgressBar progressBar;

        /**
         * Byte count at the previous repaint; its difference to downloadedBytes is the traffic of
         * one interval.
         */
        private long lastBytes;
        private long downloadedBytes;

        public SpeedUpdater(long initDownloaded, float totalSize) {
            this.totalSize = totalSize;

            speedView = findViewById(R.id.m4399_ope_upd_tv_speed);
            sizeView = findViewById(R.id.m4399_ope_upd_tv_completed_size);
            progressBar = findViewById(R.id.m4399_ope_upd_progress);
            lastBytes = initDownloaded;
            downloadedBytes = initDownloaded;
        }

        /**
         * Draws speed, size text and bar from the current byte count. For example, 3 145 728 of 10
         * 485 760 bytes shows 3.0M / 10.0M and a progress of 30.
         */
        private void refreshViews() {
            speedView.setText(formatSpeed());

            final String downloaded = formatText("%.1fM / %.1fM",
                    downloadedBytes / (1024f * 1024f), totalSize / (1024f * 1024f));
            sizeView.setText(downloaded);
            progressBar.setProgress((int) (downloadedBytes / totalSize * 100));
        }

        void start() {
            // The first run is posted with no delay; each run repaints, moves lastBytes forward
            // and reposts itself while the byte count is below totalSize. Once the count reaches
            // the total, the loop stops after one final repaint.
            speedView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Update views
                    refreshViews();

                    lastBytes = downloadedBytes;

                    // Periodically get the download speed
                    if (downloadedBytes < totalSize) speedView.postDelayed(this, REFRESH_INTERVAL_MS);
                }
            }, 0);
        }

        /**
         * Only stores the count; the views change on the next timed run, not here.
         */
        void updateProgress(long current) {
            downloadedBytes = current;
        }

        /**
         * 614.4 is 0.6 s times 1024, which turns bytes per interval into KB per second. For
         * example, 307 200 bytes in one interval gives 500.0 KB/S, while 1 228 800 bytes gives
         * 2000 KB/s, shown as 2.0 M/S.
         */
        private String formatSpeed() {
            // Bytes per refresh interval (0.6 s) to KB/S
            float speed = (downloadedBytes - lastBytes) / 614.4f;

            return (speed < 1024f) ? formatText("%.1f KB/S", speed) : formatText("%.1f M/S", speed / 1024f);
        }
    }

    // Counter for limiting number of retries
    private static class RetryCounter {

        /**
         * Counting starts at zero, so canRetry holds for counts 0 through 4 and fails from the
         * fifth increment on.
         */
        private static final int MAX_RETRIES = 5;

        private int count;

        public boolean canRetry() {
            return count < MAX_RETRIES;
        }

        public void increment() {
            ++count;
        }
    }

    /**
     * Each screen is a Step whose enter sets up the views it needs; enterStep only calls it, so
     * steps hold no link to one another.
     */
    private interface Step {

        void enter();
    }

    private class CheckStep implements Step {

        @Override
        public void enter() {
            // Shows the info container, clears the state text and hides the progress container
            // before the title and button are set.
            setViewVisible(R.id.m4399_ope_upd_ll_container_info, true);
            setViewText(R.id.m4399_ope_upd_tv_state, "");
            setViewVisible(R.id.m4399_ope_upd_ll_container_progress, false);

            // Update upgrade info
            setTitle(DensityUtils.getString(R.string.m4399_ope_upd_title, upgradeInfo.apkVersionName()));

            setPositiveAction(R.string.m4399_ope_upd_now, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkUpgrade();
                }
            });
        }

        /**
         * A 200 result stores the fresh model and picks InstallStep without auto-install when a
         * prepared file exists, otherwise DownloadStep. Codes 10501 and 610 are only logged, with
         * no change to the views. Other codes show a toast and relabel the button as retry, and
         * its listener still runs checkUpgrade.
         */
        private void checkUpgrade() {
            UpgradeManager.check(new UpgradeProgress<UpgradeInfo>() {
                @Override
                public void onStart() {
                    showLoading(true);
                    setViewText(R.id.m4399_ope_upd_tv_state, R.string.m4399_ope_upd_check_state);
                }

                @Override
                public void onFinished(int code, String message, UpgradeInfo info) {
                    switch (code) {
                        case 10501:
                        case 610:
                            SdkLogger.log(message);
                            break;

                        case 200:
                            // The cast needs the check result to be an UpgradeModel; every later
                            // step reads this new instance.
                            upgradeInfo = (UpgradeModel) info;
                            // Decide if to download.
                            enterStep(upgradeInfo.havePreparedFile() ? new InstallStep(false) : new DownloadStep());
                            break;

                        default:
                            ToastHelper.show(message);
                            setViewText(R.id.m4399_id_tv_positive, R.string.m4399_action_retry);
                            showLoading(false);
                            break;
                    }
                }
            });
        }
    }

    private class DownloadStep implements Step {

        @Override
        public void enter() {
            setViewVisible(R.id.m4399_ope_upd_ll_container_info, true);
            setViewVisible(R.id.m4399_ope_upd_ll_container_progress, false);

            setTitle(DensityUtils.getString(R.string.m4399_ope_upd_title, upgradeInfo.apkVersionName()));
            ((TextView) findViewById(R.id.m4399_ope_upd_tv_state))
                    .setText(buildSizeText());

            showLoading(false);
            setPositiveAction(R.string.m4399_ope_upd_action_download, upgradeClickListener);
        }

        /**
         * A patch upgrade shows the patch size highlighted next to the full apk size highlighted
         * and struck through; otherwise only the apk size is shown. For example, a 4 194 304-byte
         * patch for a 20 971 520-byte apk gives 4.0M and a struck 20.0M.
         */
        private CharSequence buildSizeText() {
            final float mb = upgradeInfo.apkSizeByte() / (1024f * 1024f);
            final String strSize = formatText("%.1fM", mb);
            final int colorSizeHighlight = DensityUtils.getColor(R.color.m4399_ope_color_primary);
            return upgradeInfo.isPatchUpgrade() ? CharSequenceUtil.format(
                    R.string.m4399_ope_upd_fmt_patch_size,
                    new Pair<>(formatText("%.1fM", upgradeInfo.patchSizeByte() / (1024f * 1024f)),
                            new CharacterStyle[]{new ForegroundColorSpan(colorSizeHighlight)}),
                    new Pair<>(strSize,
                            new CharacterStyle[]{new ForegroundColorSpan(colorSizeHighlight),
                                    new StrikethroughSpan()})) :
                    CharSequenceUtil.format(R.string.m4399_ope_upd_fmt_apk_size,
                            new Pair<>(strSize,
                                    new CharacterStyle[]{new ForegroundColorSpan(colorSizeHighlight)}));
        }
    }

    private class InstallStep implements Step {

        private final boolean autoInstall;

        public InstallStep(boolean auto) {
            autoInstall = auto;
            // Constructing the step already sets the static flag, before enter runs.
            downloadDone = true;
        }

        @Override
        public void enter() {
            setTitle(DensityUtils.getString(R.string.m4399_ope_upd_install_title, upgradeInfo.apkVersionName()));
            // Show the info views, hide the progress views
            setViewVisible(R.id.m4399_ope_upd_ll_container_info, true);
            setViewVisible(R.id.m4399_ope_upd_ll_container_progress, false);

            // Update state text.
            TextView state = findViewById(R.id.m4399_ope_upd_tv_state);

            // Same size text and colour that onWindowFocusChanged repaints, so both places show
            // identical content.
            final float mb = upgradeInfo.upgradeSize() / (1024f * 1024f);
            final String mbString = formatText("%.1fM", mb);

            final int textColor = DensityUtils.getColor(R.color.m4399_ope_color_primary);
            state.setText(CharSequenceUtil.format(
                    R.string.m4399_ope_upd_fmt_apk_size_downloaded,
                    new Pair<>(mbString, new CharacterStyle[]{new ForegroundColorSpan(textColor)}),
                    new Pair<>(DensityUtils.getString(R.string.m4399_ope_upd_fmt_downloaded),
                            new CharacterStyle[]{new ForegroundColorSpan(textColor)})));

            // After a download, the install starts on the main thread one second later with the
            // spinner still shown. For an already prepared file, the spinner is hidden and the
            // user must press install now.
            if (autoInstall) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpgradeManager.install(upgradeInfo, installProgress);
                    }
                }, 1000);
            } else {
                showLoading(false);

                // Wait for the user to install.
                setPositiveAction(R.string.m4399_ope_upd_install_now, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Start actually installing the app.
                        UpgradeManager.install(upgradeInfo, installProgress);
                    }
                });
            }
        }
    }

    /**
     * The spinner and the positive button swap places, so showing one hides the other. Hiding also
     * clears the spinner's image drawable.
     */
    private void showLoading(boolean show) {
        setViewVisible(R.id.m4399_id_tv_positive, !show);

        final int cpbId = R.id.m4399_id_iv_cpb;
        ImageView cpb = findViewById(cpbId);
        if (show) {
            LoadingAnimator.start(cpb);
            setViewVisible(cpbId, true);
        } else {
            setViewVisible(cpbId, false);
            cpb.setImageDrawable(null);
        }
    }

    /**
     * Re-enables the button and replaces both its label and its listener, so each call fully
     * decides what the next tap does.
     */
    private void setPositiveAction(int resId, View.OnClickListener listener) {
        TextView positive = findViewById(R.id.m4399_id_tv_positive);
        positive.setEnabled(true);
        positive.setText(resId);
        positive.setOnClickListener(listener);
    }

    private void enterStep(Step step) {
        step.enter();
    }

    /**
     * Uses the device locale, so a decimal separator may be a comma, for example 3,0M.
     */
    private String formatText(String fmt, Object... args) {
        return String.format(Locale.getDefault(), fmt, args);
    }
}

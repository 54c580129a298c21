/*
 * Reports play time for the verified game. Without a report URL, startReporting() does nothing.
 * Otherwise a one-thread scheduler posts the uid, a duration of REPORT_INTERVAL_SECONDS and the
 * game package to the URL every 6 seconds, starting after the first 6. A tick is skipped while
 * offline, while the keyguard is locked, or when the uid or URL is empty. The setters have to run
 * before startReporting().
 */
package cn.m4399.operate.flavor.pad;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.m4399.operate.support.NetworkUtils;
import cn.m4399.operate.support.network.HttpClient;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class PlayDurationReporter {
    private static final int REPORT_INTERVAL_SECONDS = 6;
    private String uid;
    private String reportUrl;

    public void startReporting(final Context context) {
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }

        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (shouldSkipReport(context)) return;

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", uid);
                // Each sent tick claims the full interval, and skipped ticks send nothing.
                params.put("duration", String.valueOf(REPORT_INTERVAL_SECONDS));
                params.put("packag", PaidCheckFlow.gamePackage);
                if (!TextUtils.isEmpty(reportUrl)) {
                    HttpClient.create().url(reportUrl).params(params).execute();
                }
            }
        }, REPORT_INTERVAL_SECONDS, REPORT_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    private boolean shouldSkipReport(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the lock screen is up, so time spent on it is not reported.
        boolean isLock = keyguardManager.inKeyguardRestrictedInputMode();
        return !NetworkUtils.isConnected()
                || isLock || TextUtils.isEmpty(uid)
                || TextUtils.isEmpty(reportUrl);
    }

    void setUid(String uid) {
        this.uid = uid;
    }
}

/*
 * Tracks groups of interchangeable domains, counts failures of the domain in use and moves to the
 * next domain in the group once failures reach a threshold, later returning to the first (primary)
 * one. register() builds one DomainCycle per group, a host-to-position index and a RecoveryRecord
 * properties file that maps the fallback host in use to the time it may be restored. reportHttp
 * and reportWebView feed failures in, and lookup rewrites URLs to the current host. register()
 * must run first; before it, every call only logs and returns.
 */
package cn.m4399.operate.support.network.toolbox;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.support.AlContext;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.Device;
import cn.m4399.operate.support.Predicate;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.log.JUL;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.Response;
import cn.m4399.operate.support.persist.SdkFileIO;
import cn.m4399.operate.support.persist.SdkProperties;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DomainRecovery {
    /**
     * HTTP statuses of 400 and above count as failures.
     */
    private static final int HTTP_ERROR_THRESHOLD = 400;
    /**
     * WebView error codes below -12 count as failures; -12 itself and anything above it are
     * ignored.
     */
    private static final int WEBVIEW_ERROR_THRESHOLD = -12;
    /**
     * Maps each host to its group and position; if a host appears in two groups, the later group's
     * entry overwrites the earlier one.
     */
    private final Map<String, DomainIndex> indexes = new ConcurrentHashMap<>();
    /**
     * One cycle per group, in the same order as the outer array passed to register.
     */
    DomainCycle[] cycles;

    /**
     * Fair lock held by removeRecord and loadRecords while they touch the properties.
     */
    private final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Restore probes scheduled by scheduleRestore run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    static final String RECORD_FILE_NAME = "recovery_record.properties";
    private RecoveryRecord record;
    private Listener listener;

    /**
     * checkApis may be shorter than domains; a group with no matching entry gets a null check API
     * and is restored directly from lookup instead of by a probe.
     */
    public void register(String[][] domains, String[] checkApis, String workspace,
                  @NonNull Listener listener) {
        this.listener = listener;

        // The record file is created if it is missing, so RecoveryRecord can load it.
        File store = new File(workspace, RECORD_FILE_NAME);
        SdkFileIO.touchIfNeed(store);
        record = new RecoveryRecord(store.getAbsolutePath());
        int n = domains.length;
        cycles = new DomainCycle[n];
        // record must be assigned before the cycles are built, because a DomainCycle constructor
        // may call record.saveRecord; loadRecords has already dropped expired entries.
        Map<String, Long> records = record.loadRecords();
        for (int i = 0; i < n; ++i) {
            String checkApi =
                    checkApis.length > i ? checkApis[i] : null;
            cycles[i] = new DomainCycle(domains[i], checkApi, records);

            for (int j = 0; j < domains[i].length; ++j) {
                indexes.put(domains[i][j], new DomainIndex(i, j));
            }
        }
        JUL.sLog.i("[DomainRecovery] domain registered: " + indexes);
    }

    public interface Listener {
        void onChanged(String from, String to);
    }

    public void reportHttp(String url, int code) {
        reportFailure(url, code, new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return value >= HTTP_ERROR_THRESHOLD;
            }
        });
    }

    public void reportWebView(String url, int code) {
        reportFailure(url, code, new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return value < WEBVIEW_ERROR_THRESHOLD;
            }
        });
    }

    /**
     * Only failures on the host currently in use in its group are counted, so late errors from a
     * host already switched away do not advance the cycle again. Example: group {a, b, c} using a;
     * the third counted failure on a switches to b, resets a's count to 0 and calls onChanged(a,
     * b).
     */
    private void reportFailure(String url, int code,
                               Predicate<Integer> shouldAccount) {
        if (isNotReady()) {
            log("[DomainRecovery] Domain Recovery not ready\n");
            return;
        }

        if (Device.noAvailableNetwork()) {
            log("[DomainRecovery] No available net work\n");
            return;
        }

        // Hosts that cannot be extracted, and codes the predicate rejects, are dropped without
        // logging.
        String host = extractHost(url);
        if (host == null || !shouldAccount.test(code)) {
            return;
        }
        DomainIndex idx = findIndex(host);
        if (idx == null) {
            return;
        }
        DomainCycle cycle = cycles[idx.cycleIndex];
        if (cycle.usingIndex != idx.domainIndex) {
            log("[DomainRecovery] domain '%s' not using now, so ignore reporting\n", url);
            return;
        }

        DomainEntry domain = cycle.domainAt(idx.domainIndex);
        domain.markBroken();
        log("[DomainRecovery] report url: %s(%s), %d\n", url, host, code);
        if (domain.reachedThreshold()) {
            DomainEntry newCurrent = cycle.switchToNext();
            listener.onChanged(host, newCurrent.host);
        }
    }

    @SuppressWarnings("all")
    public String lookup(String url) {
        if (isNotReady()) {
            log("[DomainRecovery] Domain Recovery not ready\n");
            return url;
        }

        String host = extractHost(url);
        if (host == null) {
            log("[DomainRecovery] unable to get host in url '%s'\n", url);
            return url;
        }
        DomainIndex idx = findIndex(host);
        if (idx != null) {
            DomainCycle cycle = cycles[idx.cycleIndex];
            // Taken before shouldRestore, because reset() moves usingIndex to 0 and the record to
            // delete is keyed by the fallback host.
            DomainEntry domain = cycle.current();
            if (cycle.shouldRestore()) {
                record.removeRecord(domain.host);
                log("[DomainRecovery] restore domain directly: %s(%s)\n", domain.host, url);
            }

            // Read again after shouldRestore, so a reset made just above takes effect in this same
            // call.
            String current = cycle.current().host;
            if (!current.equals(host)) {
                // String.replace changes every occurrence of the host text, including any in the
                // path or query.
                String substitute = url.replace(host, current);
                log("[DomainRecovery] lookup url '%s', and get '%s'\n",
                        url, substitute);
                return substitute;
            }
        }
        return url;
    }

    /**
     * Strings starting with "http" are parsed as URLs; other strings containing a dot are taken as
     * bare hosts. Anything else, a malformed URL or a null url (the NullPointerException is
     * caught) gives null.
     */
    String extractHost(String url) {
        try {
            if (url.startsWith("http") || url.startsWith("https")) {
                return new URL(url).getHost();
            }
            return url.contains(".") ? url : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    DomainIndex findIndex(String host) {
        return indexes.get(host);
    }

    private boolean isNotReady() {
        return cycles == null || record == null;
    }

    private void log(String format, Object... args) {
        AlContext.supportLog.v(String.format(format, args));
    }

    /**
     * Failure counter for one host, with a fixed threshold of 3.
     */
    static class DomainEntry {
        private static final int DEFAULT_BK_THRESHOLD = 3;

        final String host;
        final int bkThreshold;
        int bkCount;

        DomainEntry(String host) {
            this.host = host;
            this.bkThreshold = DEFAULT_BK_THRESHOLD;
            this.bkCount = 0;
        }

        void markBroken() {
            // The count is incremented inside the printf argument, so removing this print would
            // also stop the counting.
            System.out.printf("Domain broken: %s, %d\n", this.host, ++this.bkCount);
        }

        boolean reachedThreshold() {
            return bkCount >= bkThreshold;
        }

        void resetCount() {
            this.bkCount = 0;
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("[");
            sb.append(host).append('\'');
            sb.append(", bkThreshold=").append(bkThreshold);
            sb.append(", bkCount=").append(bkCount);
            sb.append(']');
            return sb.toString();
        }
    }

    /**
     * Cycles through one group's hosts; index 0 is the primary. restoreAt is Long.MAX_VALUE while
     * the primary is in use, so shouldRestore stays false.
     */
    class DomainCycle {
        private final DomainEntry[] domains;
        private final String checkApi;
        int usingIndex = 0;
        static final long RESTORE_INTERVAL_MS = 60 * 60 * 1000L;
        long restoreAt = Long.MAX_VALUE;
        private Runnable restoreTask;
        boolean firstCheckDone = false;

        @SuppressWarnings("all")
        public DomainCycle(String[] roundRobin, String checkApi, Map<String, Long> records) {
            int n = roundRobin.length;
            domains = new DomainEntry[n];
            this.checkApi = checkApi;
            for (int i = 0; i < n; ++i) {
                domains[i] = new DomainEntry(roundRobin[i]);

                // Note: ignore primary domain when restoring.
                if (i != 0 && records.containsKey(roundRobin[i])) {
                    usingIndex = i;
                    Long rawTime = records.get(roundRobin[i]);
                    if (rawTime != null) {
                        this.restoreAt = rawTime;
                        long waitMs = this.restoreAt - System.currentTimeMillis();
                        scheduleRestore(waitMs);
                    } else {
                        restoreAt = System.currentTimeMillis() + RESTORE_INTERVAL_MS;
                        scheduleRestore(RESTORE_INTERVAL_MS);
                        record.saveRecord(roundRobin[i], restoreAt);
                    }
                }
            }
        }

        DomainEntry current() {
            return domains[usingIndex];
        }

        /**
         * True only after restoreAt has passed and only for a group without a check API; in that
         * case the group is also reset to the primary. Groups with a check API wait for the
         * scheduled probe instead.
         */
        boolean shouldRestore() {
            if (restoreAt >= System.currentTimeMillis()) {
                return false;
            }

            if (TextUtils.isEmpty(checkApi)) {
                reset();
                return true;
            } else {
                return false;
            }
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DomainCycle{");
            sb.append("domains=").append(Arrays.toString(domains));
            sb.append(", usingIndex=").append(usingIndex);
            sb.append(", restoreAt=").append(restoreAt);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Clears the current host's count, returns to index 0 and cancels any pending probe; the
         * persisted record is left for the caller to handle.
         */
        private void reset() {
            domains[usingIndex].resetCount();
            usingIndex = 0;
            restoreAt = Long.MAX_VALUE;
            if (restoreTask != null) {
                handler.removeCallbacks(restoreTask);
                restoreTask = null;
            }
        }

        @SuppressWarnings("all")
        DomainEntry switchToNext() {
            DomainEntry current = domains[usingIndex];
            current.resetCount();
            usingIndex = (usingIndex + 1) % domains.length;
            DomainEntry newCurrent = domains[usingIndex];
            restoreAt = System.currentTimeMillis() + RESTORE_INTERVAL_MS;
            record.replaceRecord(current.host, newCurrent.host, restoreAt);
            scheduleRestore(RESTORE_INTERVAL_MS);
            log("[DomainRecovery] domain changed '%s' -> '%s'\n",
                    current.host, newCurrent.host);
            return newCurrent;
        }

        DomainEntry domainAt(int index) {
            return domains[index];
        }

        /**
         * Acts only for groups with a check API that are off the primary. Any earlier task is
         * cancelled first, so at most one probe is pending on the handler. The probe sends a GET
         * to checkApi: success resets to the primary, and failure pushes restoreAt an hour on,
         * saves it and reschedules.
         */
        void scheduleRestore(long delayMS) {
            if (!TextUtils.isEmpty(checkApi) && usingIndex != 0) {
                log("[DomainCycle] restore domain automatically after %d, checkApi: %s, usingY: %d\n",
                        delayMS, checkApi, usingIndex);
                if (restoreTask != null) {
                    handler.removeCallbacks(restoreTask);
                }
                restoreTask = new Runnable() {
                    @Override
                    public void run() {
                        // Taken before the probe so the log can show the old host next to the
                        // restored one.
                        final String domain = current().host;
                        log("[DomainCycle] check primary domain use %s\n", checkApi);
                        Request.get().api(checkApi).recoverable(false).execute(
                                new ResultCallback<Response>() {
                                    @Override
                                    public void onResult(AlResult<Response> result) {
                                        if (result.success()) {
                                            reset();
                                            log("[DomainCycle] restored '%s'->'%s' after check",
                                                    domain, current().host);
                                        } else {
                                            extendDomain();
                                        }
                                    }

                                    private void extendDomain() {
                                        final String domain = current().host;
                                        restoreAt = System.currentTimeMillis()
                                                + RESTORE_INTERVAL_MS;
                                        record.saveRecord(domain, restoreAt);
                                        log("[DomainCycle] extend domain %s to %s\n",
                                                domain, restoreAt);
                                        scheduleRestore(RESTORE_INTERVAL_MS);
                                    }
                                }
                        );
                    }
                };
                handler.postDelayed(restoreTask, delayMS);
            }
        }

        /**
         * A variant that probes checkApi with a plain URLConnection on a new single-thread
         * scheduled executor instead of the main-thread handler, and it does not cancel an earlier
         * task. The first run always extends the current host by an hour; later runs reset when
         * reading into the buffer returns a nonzero count and extend otherwise.
         */
        void scheduleRestoreByUrl(long delayMS) {
            if (!TextUtils.isEmpty(checkApi) && usingIndex != 0) {
                log("[DomainCycle java] restore domain automatically after %d(s), checkApi: %s, usingY: %d\n",
                        delayMS, checkApi, usingIndex);
                restoreTask = new Runnable() {

                    @Override
                    public void run() {
                        final String domain = current().host;
                        log("[DomainCycle java] check primary domain use %s\n", checkApi);
                        try {
                            URL getUrl= new URL(checkApi);
                            URLConnection connection = getUrl.openConnection();
                            connection.setRequestProperty("accept", "*/*");
                            connection.setRequestProperty("connection", "Keep-Alive");
                            connection.setRequestProperty("user-agent",
                                    "Mozilla/9.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                            connection.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded");
                            connection.connect();
                            InputStream is = connection.getInputStream();
                            // The buffer is sized from available(); when that is 0, the read
                            // returns 0 and the host is extended rather than restored.
                            byte[] bis = new byte[is.available()];
                            //首次检测，不管什么状态，都把当前域名继续记录一个小时，相当于进行下一次轮询了
                                if (!firstCheckDone) {
                                    firstCheckDone = true;
                                    extendDomain();
                                } else {
                                    if (is.read(bis) != 0) {
                                        reset();
                                        log("[DomainCycle java] restored '%s'->'%s' after check",
                                                domain, current().host);
                                    } else {
                                        extendDomain();
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void extendDomain() {
                        final String domain = current().host;
                        restoreAt = System.currentTimeMillis()
                                + RESTORE_INTERVAL_MS;
                        log("[DomainCycle java] extend domain %s to %s\n",
                                domain, restoreAt);
                        record.saveRecord(domain, restoreAt);
                        scheduleRestoreByUrl(RESTORE_INTERVAL_MS);
                    }
                };

                Executors.newSingleThreadScheduledExecutor().schedule(restoreTask, delayMS, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Position of a host: which group it belongs to and its slot within that group.
     */
    static class DomainIndex {
        int cycleIndex;
        int domainIndex;

        public DomainIndex(int cycleIndex, int domainIndex) {
            this.cycleIndex = cycleIndex;
            this.domainIndex = domainIndex;
        }

        @NonNull
        @Override
        public String toString() {
            return "Index{" +
                    "i=" + cycleIndex +
                    ", j=" + domainIndex +
                    '}';
        }
    }

    /**
     * Properties file mapping a fallback host to the epoch-millisecond time it may be restored.
     * properties stays null when the file is not accessible at construction; every method then
     * does nothing, and loadRecords returns an empty map.
     */
    class RecoveryRecord {
        Properties properties;
        private final String path;

        public RecoveryRecord(String path) {
            this.path = path;
            File store = new File(path);
            if (SdkFileIO.accessible(store)) {
                properties = SdkProperties.load(store);
            }
        }

        public void removeRecord(Object obj) {
            if (isLoaded()) {
                // The lock is reentrant, so the removeRecord calls that loadRecords makes while
                // holding it do not block.
                lock.lock();
                try {
                    properties.remove(obj);
                    SdkProperties.store(new File(path), properties);
                } finally {
                    lock.unlock();
                }
            }
        }

        public Map<String, Long> loadRecords() {
            ConcurrentHashMap<String, Long> recordMap =
                    new ConcurrentHashMap<>();
            if (!isLoaded()) {
                return recordMap;
            }

            lock.lock();
            try {
                // Iterate over a copy: expired records are removed from properties in the loop.
                Iterator<Object> iterator = new ArrayList<>(properties.keySet()).iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // Values are decimal strings written by saveRecord or replaceRecord; a value
                    // that cannot be parsed is skipped but stays in the file.
                    String value = (String) properties.get(obj);
                    if (value != null) {
                        try {
                            long rawTime = Long.parseLong(value);

                            // Expired entries are deleted from the file, so cycles restart on
                            // their primary.
                            if (rawTime < System.currentTimeMillis()) {
                                removeRecord(obj);
                            } else {
                                recordMap.put((String) obj, rawTime);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            return recordMap;
        }

        /**
         * The old host's key is removed and the new host's key added, leaving one entry per group
         * even when the new host is the primary.
         */
        void replaceRecord(String find, String replaced, long restoreAt) {
            if (isLoaded()) {
                properties.remove(find);
                properties.put(replaced, String.valueOf(restoreAt));
                SdkProperties.store(new File(path), properties);
            }
        }

        /**
         * Overwrites any earlier time for the same host and writes the whole file again.
         */
        void saveRecord(String domain, long restoreAt) {
            if (isLoaded()) {
                properties.put(domain, String.valueOf(restoreAt));
                SdkProperties.store(new File(path), properties);
            }
        }

        private boolean isLoaded() {
            return properties != null;
        }
    }
}

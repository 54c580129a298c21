/*
 * Records uncaught exceptions whose stack trace contains the sdkPackage prefix as small JSON files
 * in a crash folder under the cache dir, and uploads them on a later start. install creates the
 * folder and puts a CrashHandler in front of the previous default handler. Unless reporting is
 * disabled, it also submits a CrashReportTask to the shared executor, which uploads and deletes
 * the files kept from earlier runs. Every exception, stored or not, is still passed on to the
 * previous handler, and uninstall puts that handler back.
 */
package cn.m4399.operate;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.SdkLogger;

/**
 * Crashes Handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    static final String CRASH_SUFFIX = ".crash";
    private static final String sdkPackage = "cn.m4399";
    private final String crashDir;
    /**
     * Default handler in place when install ran; when it is null, uncaughtException ends after
     * storing the crash.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler(String crashDir, Thread.UncaughtExceptionHandler previous) {
        this.crashDir = crashDir;
        previousHandler = previous;
    }

    public static void install() {
        // Use crash as dir name
        String dir = ContextHolder.getInstance().cacheDirPath() + File.separator + "crash";
        // If the folder cannot be made, nothing is installed, so crashes in this process are
        // neither stored nor reported.
        if (FileUtils.ensureDir(dir)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(dir, Thread.getDefaultUncaughtExceptionHandler()));
            // Report the crashes stored before
            if (!ContextHolder.isReportDisabled()) {
                ContextHolder.executor().submit(new CrashReportTask(dir));
            }
        }
    }

    /** Hands the uncaught exceptions back to the handler installed before, when this one is the default. */
    static void uninstall() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(((CrashHandler) handler).previousHandler);
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        String stackTrace = stackTraceOf(ex);
        // Traces without the prefix are not written and go straight to the previous handler.
        if (isOwnCrash(stackTrace)) {
            // Store expected crash locally
            try {
                final long crashedAt = System.currentTimeMillis();

                JSONObject crash = new JsonBuilder().type("crash")
                        .put("stackTrace", stackTrace).build();

                // The millisecond time names the file, e.g. crashedAt 12345 gives
                // crashDir/12345.crash; false means a file with the same name is overwritten, not
                // appended to.
                try (FileWriter writer = new FileWriter(crashFilePath(crashedAt), false)) {
                    writer.write(crash.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
                SdkLogger.error("Write trace message failed, %s", e.getMessage());
            }
        }
        // Deliver the exception
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private boolean isOwnCrash(String stackTrace) {
        // The folder is ensured again at crash time because it lives in the cache dir and may have
        // been removed after install.
        return stackTrace.contains(sdkPackage) && FileUtils.ensureDir(crashDir);
    }

    private String crashFilePath(long time) {
        return crashDir + File.separator + time + CRASH_SUFFIX;
    }

    private String stackTraceOf(Throwable ex) {
        // The trace is printed into memory; closing a ByteArrayOutputStream has no effect, so
        // toString after the finally block still returns the written text.
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            final PrintStream printStream = new PrintStream(outputStream);
            ex.printStackTrace(printStream);
        } finally {
            try {
                outputStream.close();
            } catch (IOException close) {
                SdkLogger.error("Close stream failed: %s", close.getMessage());
            }
        }
        return outputStream.toString();
    }

    private static class CrashReportTask implements Runnable {
        private final String crashDir;

        /**
         * Initialize with file path of the crashes want to parse and report.
         *
         * @param crashDir The dir to store the crashes.
         */
        public CrashReportTask(String crashDir) {
            this.crashDir = crashDir;
        }

        private File[] listCrashFiles(String crashDir) {
            File crashDirFile = new File(crashDir);
            if (!crashDirFile.exists()) {
                SdkLogger.info("Parent of exception files not exists: %s", crashDir);
                // An empty array lets reportCrashes skip the loop when the folder is gone.
                return new File[0];
            }
            // listFiles can still return null, for example on an I/O error, which reportCrashes
            // checks before looping.
            return crashDirFile.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().endsWith(CRASH_SUFFIX);
                }
            });
        }

        private void reportCrashes(String crashDir) {
            File[] crashes = listCrashFiles(crashDir);

            if (crashes != null && crashes.length > 0) {
                for (File crash : crashes) {
                    String content = FileUtils.readText(crash);
                    try {
                        // Report, then delete the local file
                        JSONObject crashMsg = new JSONObject(content);
                        CrashUploader.upload(crashMsg);
                        boolean deleted = crash.delete();
                        SdkLogger.info("Report crash %s, %s", crash.getAbsolutePath(), deleted);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Reports the crashes stored in the crash dir.
         */
        @Override
        public void run() {
            reportCrashes(crashDir);
        }
    }
}

package cn.m4399.operate;

import cn.m4399.operate.support.SdkLogger;

/** Traces the SDK's jobs in its log. */
public class OperateLogger {
    /** Logs the method that calls it, with its class. */
    public static void track() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        SdkLogger.info("track %s.%s", caller.getClassName(), caller.getMethodName());
    }
}

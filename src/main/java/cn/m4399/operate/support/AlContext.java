package cn.m4399.operate.support;

import cn.m4399.operate.support.log.JUL;
import cn.m4399.operate.support.log.JULLogger;
import cn.m4399.operate.support.network.Headers;
import cn.m4399.operate.support.network.UserAgent;

import java.util.ArrayList;
import java.util.List;

/** The SDK's options and the log of its support classes. */
public class AlContext {
    public static final JULLogger supportLog = JUL.getLogger("Support");
    private static final Options options = new Options();

    public static Options options() {
        return options;
    }

    public static class Options {
        /** Added to the User-Agent header of every request. */
        public final List<UserAgent> userAgents = new ArrayList<>();

        /** The User-Agent header that the SDK's requests send. */
        public String userAgent() {
            return Headers.userAgent();
        }
    }
}

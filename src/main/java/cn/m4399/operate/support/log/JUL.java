/*
 * Hands out loggers whose names carry the SDK package prefix, plus a shared default one.
 */
package cn.m4399.operate.support.log;

/** The SDK's java.util.logging loggers. */
public class JUL {
    public static final JULLogger sLog = getLogger("Sdk");

    public static JULLogger getLogger(String name) {
        return new JULLogger(java.util.logging.Logger.getLogger("cn.m4399.operate." + name));
    }
}

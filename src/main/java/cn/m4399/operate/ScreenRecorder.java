package cn.m4399.operate;

/** The SDK's screen recorder; this build has none (its storage is out of the build), so pages are told it is not supported. */
public class ScreenRecorder {
    public static boolean isSupported() {
        return false;
    }
}

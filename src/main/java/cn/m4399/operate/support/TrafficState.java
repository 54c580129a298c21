package cn.m4399.operate.support;

/** What the device's network costs. */
public class TrafficState {
    /** True when the active network is a mobile data one. */
    public static boolean isMobileData() {
        return "mobile".equals(Device.networkType());
    }
}

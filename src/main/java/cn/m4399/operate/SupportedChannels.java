package cn.m4399.operate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The pay channels this SDK can pay through; the pay config may name others, which are left out. */
public class SupportedChannels {
    private static final Set<String> IDS = new HashSet<>(Arrays.asList("alipay", "wechat", "unionpay", "card"));

    public static boolean isSupported(String id) {
        return IDS.contains(id);
    }
}

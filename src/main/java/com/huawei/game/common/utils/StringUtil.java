/*
 * Null-tolerant string check: null and the zero-length string both count as empty.
 */
package com.huawei.game.common.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}

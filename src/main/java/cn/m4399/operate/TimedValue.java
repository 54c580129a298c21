/*
 * Immutable record of a code, a time and a value that may be null.
 */
package cn.m4399.operate;

import android.support.annotation.Nullable;

public class TimedValue {
    public final int code;
    public final long time;
    public final String value;

    public TimedValue(int code, long time, @Nullable String value) {
        this.code = code;
        this.time = time;
        this.value = value;
    }
}

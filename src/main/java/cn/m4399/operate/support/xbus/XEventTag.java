/*
 * Identifies an event type as the sum of a segment that AddressLocator allocates for its class and
 * an offset supplied by the caller, and carries a mutable sticky flag.
 */
package cn.m4399.operate.support.xbus;

import android.support.annotation.NonNull;

public class XEventTag {
    public final int offsetId;

    public final int segmentId;

    /**
     * Defaults to false, and XEvent's sticky accessors read and write this field directly.
     */
    boolean sticky = false;

    public XEventTag(Class<?> eventClass, int offsetId) {
        this.segmentId = AddressLocator.allocClassSegment(eventClass);
        this.offsetId = offsetId;
    }

    public int id() {
        return segmentId + offsetId;
    }

    public XEventTag sticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "XEventTag{" +
                "segmentId=" + segmentId +
                ", offsetId=" + offsetId +
                ", sticky=" + sticky + '}';
    }
}

/*
 * Base class for bus events: each event holds an XEventTag, and its id is fixed from that tag at
 * construction. Setters fill in what, data, when, priority, source, target and a link to a next
 * event, each returning this so calls can be chained. The sticky flag is stored on the tag rather
 * than the event, so events that share one tag instance also share stickiness.
 */
package cn.m4399.operate.support.xbus;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public abstract class XEvent {
    public final int id;

    public final XEventTag tag;

    /**
     * -1 marks what and priority as unset, and toString leaves them out, as it does a when of
     * zero.
     */
    protected int what = -1;

    protected Object data;

    protected long when;

    protected int priority = -1;

    String source;

    String target;

    /**
     * toString prints only the linked event's id, so it never walks down the chain.
     */
    XEvent next;

    /**
     * getClass() makes the segment come from the concrete subclass; if that segment were 1000, key
     * 3 would give id 1003.
     */
    public XEvent(int key) {
        tag = new XEventTag(getClass(), key);
        id = tag.id();
    }

    public Object data() {
        return data;
    }

    public XEvent next() {
        return next;
    }

    public int priority() {
        return priority;
    }

    public String source() {
        return source;
    }

    public boolean sticky() {
        return tag.sticky;
    }

    public String target() {
        return target;
    }

    @NonNull
    @Override
    public String toString() {
        String desc = "XEvent{id=" + id;
        if (what > -1) desc += (", what=" + what);
        if (!TextUtils.isEmpty(target)) desc += (", target='" + target + '\'');
        if (!TextUtils.isEmpty(source)) desc += (", source='" + source + '\'');
        if (priority > -1) desc += (", priority=" + priority);
        if (when > 0) desc += (", when=" + when);
        if (tag.sticky) desc += (", sticky=" + tag.sticky);
        if (data != null) desc += (", data=" + data);
        if (next != null) desc += (", next=" + next.id);
        return desc + "}";
    }

    public int what() {
        return what;
    }

    public long when() {
        return when;
    }

    public XEvent data(Object data) {
        this.data = data;
        return this;
    }

    public XEvent next(XEvent next) {
        this.next = next;
        return this;
    }

    public XEvent priority(int priority) {
        this.priority = priority;
        return this;
    }

    public XEvent source(String source) {
        this.source = source;
        return this;
    }

    /**
     * Writes through to the tag, so sticky() also changes for every event built on the same tag
     * instance.
     */
    public XEvent sticky(boolean sticky) {
        tag.sticky = sticky;
        return this;
    }

    public XEvent target(String target) {
        this.target = target;
        return this;
    }

    public XEvent what(int what) {
        this.what = what;
        return this;
    }

    public XEvent when(long when) {
        this.when = when;
        return this;
    }

    public XEvent(XEventTag tag) {
        this.tag = tag;
        this.id = tag.id();
    }
}

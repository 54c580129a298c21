/*
 * Wraps a subscriber with its delivery settings: an id taken from AddressLocator when it is built,
 * a priority, a snap flag and a thread mode that defaults to MAIN. Each setting has a setter that
 * returns this, so calls can be chained. Subscriptions sort by descending priority.
 */
package cn.m4399.operate.support.xbus;

import android.support.annotation.NonNull;

public class Subscription implements Comparable<Subscription> {
    boolean snap;

    int id;

    /**
     * -1 means unset, and toString prints the priority only when it is above -1.
     */
    int priority = -1;

    Subscriber subscriber;

    ThreadMode threadMode = ThreadMode.MAIN;

    boolean active;

    public Subscription(Subscriber subscriber) {
        this.subscriber = subscriber;
        this.id = AddressLocator.allocObjectId();
        this.active = true;
    }

    public Subscription priority(int priority) {
        this.priority = priority;
        return this;
    }

    public Subscription snap(boolean snap) {
        this.snap = snap;
        return this;
    }

    public Subscription threadMode(ThreadMode threadMode) {
        this.threadMode = threadMode;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        String desc = "Subscription{subscriber=" + subscriber + ", id=" + id;
        if (priority > -1) desc += (", priority=" + priority);
        if (snap) desc += (", snap=" + snap);
        return desc + (", active=" + active) + (", threadMode=" + threadMode) + '}';
    }

    // Higher priority sorts first.
    @Override
    public int compareTo(Subscription another) {
        // Negating Integer.compare reverses the natural order, so priority 5 sorts before 2, and
        // an unset -1 sorts after any non-negative priority.
        return -Integer.compare(priority, another.priority);
    }
}

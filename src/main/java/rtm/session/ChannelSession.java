/*
 * Process-wide singleton holding client channel state: request objects keyed by request id,
 * channel entries keyed by channel id, readiness flags and an event handler. The channel map backs
 * isSubscribed and getChannelCount, which ChannelHandler checks before history queries and
 * subscriptions. Both maps are ConcurrentHashMap, while the flags and state are plain fields.
 */
package rtm.session;

import com.huawei.game.gmme.handler.IGameMMEEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rtm.model.ChannelInfo;
import requests.BaseRequest;

public class ChannelSession {

    private final Map<String, BaseRequest> subscribers = new ConcurrentHashMap<>();

    /**
     * Keyed by channel id; adding an id already present replaces its entry, so the count stays the
     * same.
     */
    private final Map<String, ChannelInfo> channelInfos = new ConcurrentHashMap<>();

    // 状态相关
    private boolean pending = false;
    private boolean active = true;
    /**
     * Only values 1 and 2 are written here: reset and resetState set 1, and markReady sets 2.
     */
    private int state = 1;

    private IGameMMEEventHandler eventHandler;

    private ChannelSession() {
    }

    private static class ChannelSessionHolder {
        private static final ChannelSession instance = new ChannelSession();
    }

    public static ChannelSession getInstance() {
        return ChannelSessionHolder.instance;
    }

    public BaseRequest getSubscriber(String requestId) {
        return subscribers.get(requestId);
    }

    /**
     * Unlike resetState, this also clears both maps and sets active back to true.
     */
    public void reset() {
        this.active = true;
        this.pending = false;
        this.state = 1;
        this.subscribers.clear();
        this.channelInfos.clear();
    }

    public void resetState() {
        this.state = 1;
        this.pending = false;
    }

    public void removeSubscriber(String requestId) {
        this.subscribers.remove(requestId);
    }

    public void setEventHandler(IGameMMEEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public boolean isSubscribed(String channelId) {
        return this.channelInfos.containsKey(channelId);
    }

    public int getChannelCount() {
        return this.channelInfos.size();
    }

    public void addChannel(String channelId, Map<String, String> properties) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setChannelId(channelId);
        channelInfo.setProperties(properties);
        this.channelInfos.put(channelInfo.getChannelId(), channelInfo);
    }

    public void addSubscriber(String requestId, BaseRequest subscriber) {
        this.subscribers.put(requestId, subscriber);
    }

    public int getState() {
        return state;
    }

    /**
     * True if any one condition holds; since active starts true and reset restores it, a fresh or
     * reset session counts as ready until setActive(false) is called.
     */
    public boolean isReady() {
        return active || state == 2 || pending;
    }

    public IGameMMEEventHandler getEventHandler() {
        return this.eventHandler;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void removeChannel(String channelId) {
        this.channelInfos.remove(channelId);
    }

    /**
     * Returns the live map, so changes made through it show up in isSubscribed and
     * getChannelCount.
     */
    public Map<String, ChannelInfo> getChannels() {
        return this.channelInfos;
    }

    public void markReady() {
        this.state = 2;
        this.pending = false;
    }
}

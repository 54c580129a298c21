/*
 * Plain holder pairing a channel id with its string property map, one per entry in
 * ChannelSession's channel map.
 */
package rtm.model;

import java.util.Map;

public class ChannelInfo {

    private String channelId;
    /**
     * Stored by reference exactly as passed to the setter, null included.
     */
    private Map<String, String> properties;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}

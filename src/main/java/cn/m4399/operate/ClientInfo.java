/*
 * Holds a client's fixed id and group, plus a secret and a platform that chained setters can
 * change later; platform starts as PLATFORM_DEFAULT.
 */
package cn.m4399.operate;

import android.support.annotation.NonNull;

public class ClientInfo {
    public static final String PLATFORM_DEFAULT = "1";
    public static final String PLATFORM_ALT = "2";
    public static final String TYPE_DEFAULT = "1";

    public final String group;
    public final String id;
    public String secret;
    public String platform = PLATFORM_DEFAULT;

    public ClientInfo(String id, String group) {
        this.group = group;
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns this so calls chain, e.g. new ClientInfo(id,
     * group).setPlatform(PLATFORM_ALT).setSecret(s).
     */
    public ClientInfo setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public ClientInfo setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, the secret included.
        return "FvClient{" +
                "platform=" + platform +
                ", group=" + group +
                ", id='" + id + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}

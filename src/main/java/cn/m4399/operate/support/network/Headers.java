/*
 * Holds the header map for one request, seeded with a User-Agent built from the http.agent system
 * property plus the agents in the options held by AlContext. Entries go through Request's static
 * helpers, so blank keys are dropped and null or empty values are stored as empty strings.
 */
package cn.m4399.operate.support.network;

import cn.m4399.operate.support.AlContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Headers {
    public static final String KEY_USER_AGENT = "User-Agent";

    private HashMap<String, String> values;

    /**
     * Make the default request headers with the user agent.
     *
     * @return Headers with some default rules.
     */
    static Headers createDefault() {
        Headers headers = new Headers();
        headers.values = new HashMap<>();
        return headers.add(KEY_USER_AGENT, userAgent());
    }

    /**
     * The user agent of the requests.
     *
     * @return User agent including the system property and user agents from options.
     */
    public static String userAgent() {
        String userAgent = System.getProperty("http.agent");
        List<UserAgent> userAgents = AlContext.options().userAgents;
        if (userAgents != null && userAgents.size() > 0) {
            // Entries apply in list order, so with property S, agent A at position 0 and agent B
            // at position 1 give "A S B"; a later position-0 agent would go in front of A.
            for (UserAgent ua : userAgents) {
                // position 0 puts the agent in front, anything else appends it
                if (ua.position == 0) {
                    userAgent = ua.value + " " + userAgent;
                } else {
                    userAgent = userAgent + " " + ua.value;
                }
            }
        }
        return userAgent;
    }

    public Headers add(String key, String value) {
        Request.putParam(values, key, value);
        return this;
    }

    public Headers addAll(Map<String, String> headers) {
        Request.mergeMap(values, headers);
        return this;
    }

    HashMap<String, String> getValues() {
        return values;
    }
}

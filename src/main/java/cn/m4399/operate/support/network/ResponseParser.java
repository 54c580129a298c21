package cn.m4399.operate.support.network;

import org.json.JSONObject;

/**
 * A typed JSON answer. It decides from the HTTP status and the whole reply whether the call
 * succeeded, then parses the reply's "result" object, or the whole reply when it has none.
 * Implementations need a no-argument constructor.
 */
public interface ResponseParser {
    boolean isSuccess(int status, JSONObject json);

    void parse(JSONObject json);
}

package cn.m4399.operate;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON of a report: its type and its fields. */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder type(String type) {
        return put("type", type);
    }

    public JsonBuilder put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}

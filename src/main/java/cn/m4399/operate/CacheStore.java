/*
 * Lazily loads a JSON object kept in the SDK preferences under a name and writes it back on save.
 * Callers change the returned object in place and then call save to persist it.
 */
package cn.m4399.operate;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object the SDK keeps in its preferences under a name. */
public class CacheStore {
    private final SharedPreferences prefs;
    private final String name;
    private JSONObject data;

    public CacheStore(String name) {
        this.prefs = PrefsStore.prefs();
        this.name = name;
    }

    public synchronized JSONObject getData() {
        // Parsing happens only on the first call. A missing or unparsable value yields an empty
        // object.
        if (data == null) {
            try {
                data = new JSONObject(prefs.getString(name, "{}"));
            } catch (JSONException e) {
                data = new JSONObject();
            }
        }
        return data;
    }

    public synchronized void save() {
        prefs.edit().putString(name, getData().toString()).apply();
    }
}

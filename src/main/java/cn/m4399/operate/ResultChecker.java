package cn.m4399.operate;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Checks a JSON reply: each expected value and each required key must be there. */
public class ResultChecker {
    private final List<Object[]> expected = new ArrayList<>();
    private final List<String> required = new ArrayList<>();
    private final List<String[]> paths = new ArrayList<>();

    public ResultChecker expect(int value, String key) {
        expected.add(new Object[]{value, key});
        return this;
    }

    public ResultChecker require(String key) {
        required.add(key);
        return this;
    }

    /** The key under which the reply holds its data: it must be there. */
    public ResultChecker dataKey(String key) {
        return require(key);
    }

    /** A path of keys that must be there, each key in the object under the one before it. */
    public ResultChecker requireKeys(String[] path) {
        paths.add(path);
        return this;
    }

    public boolean check(JSONObject json) {
        if (json == null) {
            return false;
        }
        for (Object[] item : expected) {
            String key = (String) item[1];
            if (!json.has(key) || json.optInt(key) != (Integer) item[0]) {
                return false;
            }
        }
        for (String key : required) {
            if (json.isNull(key)) {
                return false;
            }
        }
        for (String[] path : paths) {
            JSONObject object = json;
            for (int i = 0; i < path.length - 1 && object != null; i++) {
                object = object.optJSONObject(path[i]);
            }
            if (object == null || object.isNull(path[path.length - 1])) {
                return false;
            }
        }
        return true;
    }
}

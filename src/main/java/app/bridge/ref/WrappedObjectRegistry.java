/*
 * Keeps a map from string ids to WrappedObject entries so that values passed across the bridge can
 * be named by id, backed by a ConcurrentHashMap and an AtomicLong counter. Each register call
 * stores its object under a fresh id, and the entry stays until unregister is called with that id.
 * Lookups by id go through get, which returns null for unknown ids, or require, which throws.
 */
package app.bridge.ref;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.m4399.sdk.cocos.CocosAndroid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Intermediate object registry
 */
public class WrappedObjectRegistry {
    private static final Map<String, WrappedObject> objectMap = new ConcurrentHashMap<>();
    private static final AtomicLong nextObjectId = new AtomicLong(0);

    @Nullable
    public static WrappedObject get(@NonNull String objectId) {
        return objectMap.get(objectId);
    }

    @NonNull
    public static WrappedObject require(@NonNull String objectId) {
        final WrappedObject object = objectMap.get(objectId);

        if (object == null) {
            throw new RuntimeException("not find object " + objectId);
        }

        return object;
    }

    private static void logMapSize() {
        CocosAndroid.log(String.format("ObjectWrapRefMap size:%s", objectMap.size()));
    }

    @NonNull
    public static String register(@NonNull WrappedObject object) {
        // getAndIncrement hands out the value from before the increment, so the first ids are "0",
        // "1" and so on; once the counter passes Long.MAX_VALUE it wraps negative and every later
        // call throws.
        final long id = nextObjectId.getAndIncrement();

        // The id counter has overflowed
        if (id < 0) {
            throw new RuntimeException("objectId too much");
        }

        final String objectId = Long.toString(id);
        objectMap.put(objectId, object);

        if (CocosAndroid.debuggable()) {
            logMapSize();
        }

        return objectId;
    }

    public static void unregister(@NonNull String objectId) {
        objectMap.remove(objectId);

        if (CocosAndroid.debuggable()) {
            logMapSize();
        }
    }
}

package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import cn.m4399.sdk.cocos.CocosAndroid;

import app.bridge.ref.WrappedObjectRegistry;

/**
 * Bridge exposing a Java object to script code. Instance fields and methods are accessed by
 * reflection with JSON requests; the instance is referenced by its registry id and should be
 * released with {@link #rm()} when no longer needed.
 */
public class JavaObject extends JavaClass {
    private final String objectId;
    protected final Object target;

    @NonNull
    private static JavaObject lookupObject(@NonNull String oid) {
        return (JavaObject) WrappedObjectRegistry.require(oid);
    }

    public static void rm(@NonNull String oid) {
        lookupObject(oid).rm();
    }

    public static void set(@NonNull String oid, @NonNull String fieldRequest) throws Exception {
        lookupObject(oid).set(fieldRequest);
    }

    /**
     * Get a field value of the object registered under the given id.
     *
     * @param oid   Registry id of the Java object
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "b"}
     * @return JSON with the wrapped value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public static String get(@NonNull String oid, @NonNull String fieldRequest) throws Exception {
        return lookupObject(oid).get(fieldRequest);
    }

    /**
     * Invoke a method of the object registered under the given id.
     *
     * @param oid   Registry id of the Java object
     * @param methodRequest Method request JSON
     * @return JSON with the wrapped return value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public static String invoke(@NonNull String oid, @NonNull String methodRequest) throws Exception {
        return lookupObject(oid).invoke(methodRequest);
    }

    public JavaObject(@NonNull Object target) {
        super(target.getClass());
        this.target = target;
        this.objectId = WrappedObjectRegistry.register(this);
    }

    /**
     * Get instance object.
     *
     * @return Instance object
     */
    @Override
    @NonNull
    public Object getObject() {
        return target;
    }

    /**
     * Registry id of this object.
     *
     * @return Object ID
     */
    @Override
    @NonNull
    public String getObjectId() {
        return objectId;
    }

    /**
     * Get field value.
     *
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "b"}
     * @return JSON with the wrapped field value under "ret"
     * @throws Exception Exception caught during the call
     */
    @NonNull
    public String get(@NonNull String fieldRequest) throws Exception {
        try {
            return getField(target, fieldRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Invoke instance method.
     *
     * @param methodRequest Method request JSON.
     * @return JSON with the wrapped return value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public String invoke(@NonNull String methodRequest) throws Exception {
        try {
            return invokeMethod(target, methodRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Set field value.
     *
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "b", "value": 4}
     * @throws Exception Exception caught
     */
    public void set(@NonNull String fieldRequest) throws Exception {
        try {
            writeField(target, fieldRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Remove the object references from the registry, so the object may be collected by GC.
     */
    @Override
    public void rm() {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("JavaObject rm:%s", objectId));
        }
        super.rm();
        WrappedObjectRegistry.unregister(objectId);
    }
}

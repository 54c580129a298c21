package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.bridge.ref.WrappedObjectRegistry;
import app.bridge.ref.ObjectValueConverter;
import app.bridge.ref.WrappedObject;

import invoke.MethodInvocation;

import cn.m4399.sdk.cocos.CocosAndroid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge exposing a Java class to script code. Static fields and methods are accessed by
 * reflection with JSON requests; the instance is referenced by its registry id and should be
 * released with {@link #rm()} when no longer needed.
 */
public class JavaClass implements WrappedObject {
    protected final Class<?> clz;
    private final String registryId;

    @NonNull
    private static JavaClass lookupClass(@NonNull String oid) {
        return (JavaClass) WrappedObjectRegistry.require(oid);
    }

    public static void rm(@NonNull String oid) {
        lookupClass(oid).rm();
    }

    public static void setStatic(@NonNull String oid, @NonNull String fieldRequest) throws Exception {
        lookupClass(oid).setStatic(fieldRequest);
    }

    /**
     * Get a static field value of the class registered under the given id.
     *
     * @param oid   Registry id of the Java class
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "b"}
     * @return JSON with the wrapped value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public static String getStatic(@NonNull String oid, @NonNull String fieldRequest) throws Exception {
        return lookupClass(oid).getStatic(fieldRequest);
    }

    /**
     * Invoke a static method of the class registered under the given id.
     *
     * @param oid   Registry id of the Java class
     * @param methodRequest Method request JSON
     * @return JSON with the wrapped return value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public static String invokeStatic(@NonNull String oid, @NonNull String methodRequest) throws Exception {
        return lookupClass(oid).invokeStatic(methodRequest);
    }

    public JavaClass(@NonNull Class<?> clazz) {
        this.clz = clazz;
        this.registryId = WrappedObjectRegistry.register(this);
    }

    /**
     * Get field value.
     *
     * @param target Target object. null for static field.
     * @param fieldRequest Field request JSON holding "fieldName".
     * @return JSON with the wrapped field value under "ret".
     * @throws JSONException          Json error
     * @throws IllegalAccessException Illegal field access
     * @throws NoSuchFieldException   There is no field in class
     * @see JavaObject#get
     * @see JavaClass#getStatic
     */
    @NonNull
    protected String getField(@Nullable Object target, @NonNull String fieldRequest)
            throws JSONException, IllegalAccessException, NoSuchFieldException {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("get:%s.%s", target, fieldRequest));
        }

        JSONObject fieldJson = new JSONObject(fieldRequest);
        String fieldName = fieldJson.getString("fieldName");

        java.lang.reflect.Field field = clz.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object fieldValue = field.get(target);
        fieldValue = ObjectValueConverter.wrap(fieldValue);
        JSONObject retObj = new JSONObject();
        retObj.put("ret", fieldValue);
        return retObj.toString();
    }

    /**
     * Invoke static method or instance method of the class.
     *
     * @param target Target object. null for static method.
     * @param methodRequest Method request JSON.
     * @return JSON with the wrapped return value under "ret".
     * @see JavaObject#invoke
     * @see JavaClass#invokeStatic
     */
    @NonNull
    protected String invokeMethod(@Nullable Object target, @NonNull String methodRequest)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, JSONException, ClassNotFoundException {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("invoke:%s.%s", target, methodRequest));
        }

        MethodInvocation invocation = MethodInvocation.fromJson(new JSONObject(methodRequest));
        Method method;
        try {
            method = clz.getDeclaredMethod(invocation.methodName, invocation.argClasses);
        } catch (NoSuchMethodException e) {
            //retry getMethod
            e.printStackTrace();
            method = clz.getMethod(invocation.methodName, invocation.argClasses);
        }
        method.setAccessible(true);
        Object ret;
        if (invocation.uiThread) {
            // Run on the UI thread and wait for the result
            SynchronousQueue queue = new SynchronousQueue();
            CocosAndroid.runOnUiThread(new InvokeTask(this, method, target, invocation.args, queue));
            try {
                Object answer = queue.take();
                if (answer instanceof InvocationTargetException) throw (InvocationTargetException) answer;
                if (answer instanceof IllegalAccessException) throw (IllegalAccessException) answer;
                if (answer instanceof RuntimeException) throw (RuntimeException) answer;
                ret = ((AtomicReference) answer).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                ret = null;
            }
        } else {
            ret = method.invoke(target, invocation.args);
        }
        ret = ObjectValueConverter.wrap(ret);
        JSONObject retObj = new JSONObject();
        retObj.put("ret", ret);
        return retObj.toString();
    }

    /**
     * Set field value.
     *
     * @param target Target object. null for static field.
     * @param fieldRequest Field request JSON holding "fieldName" and "value".
     * @throws IllegalAccessException Illegal field access
     * @throws JSONException          JSON error
     * @throws NoSuchFieldException   There is no field in this class
     */
    protected void writeField(@Nullable Object target, @NonNull String fieldRequest)
            throws IllegalAccessException, JSONException, NoSuchFieldException {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("set:%s.%s", target, fieldRequest));
        }


        JSONObject fieldJson = new JSONObject(fieldRequest);
        String fieldName = fieldJson.getString("fieldName");

        java.lang.reflect.Field field = clz.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object fieldValue = ObjectValueConverter.unwrap(fieldJson.opt("value"), field.getType());
        field.set(target, fieldValue);
    }

    /**
     * Instance method, invoked by implements of {@link ObjectValueConverter}.
     *
     * @return Instance object
     * @see ObjectValueConverter#wrap(Object)
     */
    @Override
    @NonNull
    public Object getObject() {
        return clz;
    }

    /**
     * Registry id of this object. After using the object, please remove it from
     * {@link WrappedObjectRegistry} by invoking {@link cn.m4399.sdk.cocos.reflect.JavaClass#rm}.
     *
     * @return Object ID
     */
    @NonNull
    public String getObjectId() {
        return registryId;
    }

    /**
     * Get static field value.
     *
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "b"}
     * @return JSON with the wrapped field value under "ret"
     * @throws Exception Exception caught during access
     */
    @NonNull
    public String getStatic(@NonNull String fieldRequest) throws Exception {
        try {
            return getField(null, fieldRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Invoke static method.
     *
     * @param methodRequest Method request JSON.
     * @return JSON with the wrapped return value under "ret"
     * @throws Exception Exception caught
     */
    @NonNull
    public String invokeStatic(@NonNull String methodRequest) throws Exception {
        try {
            return invokeMethod(null, methodRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void rm() {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("JavaClass rm:%s", registryId));
        }
        WrappedObjectRegistry.unregister(registryId);
    }

    /**
     * Set static field value.
     *
     * @param fieldRequest Field request JSON, e.g. {"fieldName": "e", "value": 4}
     * @throws Exception Exception caught
     */
    public void setStatic(@NonNull String fieldRequest) throws Exception {
        try {
            writeField(null, fieldRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}

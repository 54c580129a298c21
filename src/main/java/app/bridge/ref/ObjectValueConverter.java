package app.bridge.ref;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.m4399.sdk.cocos.CocosAndroid;
import cn.m4399.sdk.cocos.reflect.JavaObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object wrappers for values passed across the bridge
 */
public class ObjectValueConverter {
    /**
     * 将 {@link JSONObject} 或其它类容解包
     *
     * @param object {@link JSONObject} 对象
     * @return object 保存的数据
     */
    @Nullable
    public static Object unwrap(@Nullable Object object) throws JSONException {
        if (object == JSONObject.NULL) {
            return null;
        } else if (object instanceof JSONObject) {
            final JSONObject objectInfo = (JSONObject) object;

            if (CocosAndroid.debuggable()) {
                CocosAndroid.log(String.format("unwrap:%s", objectInfo.toString()));
            }

            final String objectId = objectInfo.getString("objectId");
            final WrappedObject wrappedObject = WrappedObjectRegistry.get(objectId);

            return wrappedObject != null ? wrappedObject.getObject() : null;
        } else { // Not an object at all
            return object;
        }
    }

    /**
     * 解包，数值（单字的字符串）取 {@code type} 所指的基础类型：反射的调用与写字段只放宽、不收窄类型
     *
     * @param object {@link JSONObject} 对象或 {@code JSON} 的值
     * @param type   参数或字段的类型
     * @return object 保存的数据
     */
    @Nullable
    public static Object unwrap(@Nullable Object object, @NonNull Class<?> type) throws JSONException {
        if (object instanceof Number && type == float.class) {
            return ((Number) object).floatValue();
        } else if (object instanceof Number && type == short.class) {
            return ((Number) object).shortValue();
        } else if (object instanceof Number && type == byte.class) {
            return ((Number) object).byteValue();
        } else if (object instanceof String && type == char.class && ((String) object).length() == 1) {
            return ((String) object).charAt(0);
        }
        return unwrap(object);
    }

    /**
     * 将数据采用 {@link JSONObject} 包装
     *
     * @param object 除基础数据类型，其他类型将包装到 {@link JSONObject}
     * @return 包装后的对象
     */
    @Nullable
    public static Object wrap(@Nullable Object object) throws JSONException {
        if (object == null) {
            return null;
        }

        if (object instanceof Boolean ||
                object instanceof Character ||
                object instanceof Number ||
                object instanceof String) {
            return object;
        }

        final JSONObject objectInfo = new JSONObject();
        final JavaObject javaObject = new JavaObject(object);

        objectInfo.put("objectId", javaObject.getObjectId());
        objectInfo.put("className", javaObject.getObject().getClass().getName());

        return objectInfo;
    }
}

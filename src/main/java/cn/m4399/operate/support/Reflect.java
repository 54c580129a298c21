package cn.m4399.operate.support;

import java.lang.reflect.Constructor;

public class Reflect {
    /** A new instance through the no-argument constructor, private ones too; null when that fails. */
    public static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            SdkLogger.error("Cannot create %s: %s", type.getName(), e);
            return null;
        }
    }
}

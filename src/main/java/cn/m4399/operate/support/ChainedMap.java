package cn.m4399.operate.support;

import java.util.HashMap;

/** A map filled by chained calls, read with a fallback. */
public class ChainedMap<K, V> extends HashMap<K, V> {
    public ChainedMap<K, V> chain(K key, V value) {
        put(key, value);
        return this;
    }

    public V opt(K key, V fallback) {
        V value = get(key);
        return value != null ? value : fallback;
    }
}

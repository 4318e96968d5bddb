package com.ibm.mdm.common.codetype.cache;

import java.util.Hashtable;
import java.util.Map;

/**
 * A cache of objects by key, shared by the code type helpers of the server.
 */
public class CacheManager<T> {

    private Map<String, T> entries = new Hashtable<String, T>();

    public T get(String key) {
        return entries.get(key);
    }

    public void put(String key, T value) {
        entries.put(key, value);
    }

    public void invalidateCache(String key) {
        entries.remove(key);
    }

    public void invalidateAllCache() {
        entries.clear();
    }
}

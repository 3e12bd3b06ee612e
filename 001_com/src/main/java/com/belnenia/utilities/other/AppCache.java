package com.belnenia.utilities.other;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The results of the latest search of each kind, kept in memory for the results screens.
 */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return entries.get(key);
    }

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    /**
     * Drops what is kept under {@code key}, before a new search fills it.
     */
    public void clearData(String key) {
        entries.remove(key);
    }

    /**
     * Drops everything kept (e.g. when prices must be fetched again in another currency).
     */
    public void clear() {
        entries.clear();
    }
}

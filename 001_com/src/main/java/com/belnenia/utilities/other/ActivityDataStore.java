package com.belnenia.utilities.other;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data one screen leaves for the next (search results, a filtered list, the signed-in user's
 * cards), kept in memory under a name for as long as the app runs.
 */
public final class ActivityDataStore {

    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    private ActivityDataStore() {
    }

    public static Object get(String key) {
        return DATA.get(key);
    }

    /**
     * Keeps {@code value} under {@code key}; null removes it.
     */
    public static void save(Context context, Object value, String key) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    public static void remove(Context context, String key) {
        DATA.remove(key);
    }
}

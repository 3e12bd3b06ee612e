package com.belnenia.common.util;

/**
 * The titles a traveler form offers (Mr, Mrs, Ms, Miss) and their position in it.
 */
public final class TitleUtils {

    static final String[] TITLES = {"MR", "MRS", "MS", "MISS"};

    private TitleUtils() {
    }

    /**
     * The title's position, whatever its case or a trailing dot; -1 for none or an unknown one.
     */
    public static int getTitleIndex(String title) {
        if (title == null) {
            return -1;
        }
        String key = title.trim().replace(".", "").toUpperCase(java.util.Locale.US);
        for (int i = 0; i < TITLES.length; i++) {
            if (TITLES[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }
}

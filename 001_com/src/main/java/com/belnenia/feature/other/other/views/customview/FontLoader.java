package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the app's assets once and keeps it; a font the assets lack gives the default
 * typeface.
 */
final class FontLoader {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private FontLoader() {
    }

    static synchronized Typeface load(String assetPath, Context context) {
        Typeface typeface = FONTS.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException missing) {
                typeface = Typeface.DEFAULT;
            }
            FONTS.put(assetPath, typeface);
        }
        return typeface;
    }
}

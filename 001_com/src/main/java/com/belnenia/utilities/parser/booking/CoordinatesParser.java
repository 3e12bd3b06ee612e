package com.belnenia.utilities.parser.booking;

/**
 * The destination's coordinates as the booking service writes them ("40.6413"), read as numbers:
 * latitude at index 0, longitude at index 1. A value missing or unreadable reads as 0.
 */
public final class CoordinatesParser {

    private CoordinatesParser() {
    }

    public static float[] parse(String destinationCode, String rawLatitude, String rawLongitude, float gmtOffset) {
        return new float[]{toFloat(rawLatitude), toFloat(rawLongitude)};
    }

    private static float toFloat(String raw) {
        try {
            return raw == null ? 0f : Float.parseFloat(raw.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

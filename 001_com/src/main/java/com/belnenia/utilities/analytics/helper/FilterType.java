package com.belnenia.utilities.analytics.helper;

/**
 * The result filters whose use is tracked.
 */
public enum FilterType {
    PRICE,
    AMENITIES,
    RATING,
    DISTANCE,
    NAME
}

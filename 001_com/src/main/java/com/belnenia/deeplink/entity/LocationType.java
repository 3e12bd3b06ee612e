package com.belnenia.deeplink.entity;

/**
 * What a link's location code names: an airport, a zip code or a hotel location.
 */
public enum LocationType {
    AIR,
    ZIP,
    HOTEL
}

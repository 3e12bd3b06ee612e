package com.belnenia.deeplink.entity;

/**
 * The hotel screen a link opens: the search form, or the results list straight away.
 */
public enum HotelPage {
    HOTEL_SEARCH,
    HOTEL_LISTING
}

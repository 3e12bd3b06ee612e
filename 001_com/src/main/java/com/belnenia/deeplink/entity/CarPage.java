package com.belnenia.deeplink.entity;

/**
 * The car screen a link opens: the search form, or the results list straight away.
 */
public enum CarPage {
    CAR_SEARCH,
    CAR_LISTING
}

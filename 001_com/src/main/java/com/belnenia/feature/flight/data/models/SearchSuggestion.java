package com.belnenia.feature.flight.data.models;

/**
 * A place the search form suggests.
 */
public class SearchSuggestion {
}

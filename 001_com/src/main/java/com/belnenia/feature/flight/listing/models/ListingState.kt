package com.belnenia.feature.flight.listing.models

/**
 * Where a listing stands: searching, showing trips, found none, or failed.
 */
enum class ListingState { LOADING, LOADED, EMPTY, ERROR }

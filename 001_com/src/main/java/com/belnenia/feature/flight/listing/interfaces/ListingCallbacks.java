package com.belnenia.feature.flight.listing.interfaces;

/**
 * What a listing's cards call back into the listing for.
 */
public interface ListingCallbacks {
}

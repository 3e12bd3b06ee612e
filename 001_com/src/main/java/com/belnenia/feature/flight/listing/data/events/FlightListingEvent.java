package com.belnenia.feature.flight.listing.data.events;

/**
 * The flight listing took over from a watch-my-fare sign-in; screens opened for it close.
 */
public class FlightListingEvent {
}

package com.belnenia.feature.flight.listing.bus.events;

/**
 * Posted when the user confirmed removing a watched fare.
 */
public class RemoveWatchFareEvent {
}

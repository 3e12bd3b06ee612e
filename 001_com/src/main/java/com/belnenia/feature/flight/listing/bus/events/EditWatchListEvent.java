package com.belnenia.feature.flight.listing.bus.events;

/**
 * Posted when the user chose to edit the watch list from the trips-limit dialog.
 */
public class EditWatchListEvent {
}

package com.belnenia.feature.flight.listing.bus.events;

/**
 * Posted when the user chose to open the notification settings from the watch-fare dialog.
 */
public class OpenNotificationSettingsEvent {
}

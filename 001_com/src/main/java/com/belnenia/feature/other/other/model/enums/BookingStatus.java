package com.belnenia.feature.other.other.model.enums;

/**
 * Where a booking stands: booked, or cancelled (a cancelled booking is offered no extras).
 */
public enum BookingStatus {
    BOOKED,
    CANCELLED;

    public boolean isCancelled() {
        return this == CANCELLED;
    }
}

package com.belnenia.feature.flight.booking.views.task;

/**
 * The booking session: the booking being paid for and how long the session may stay idle
 * (shorter while a payment page is open).
 */
public class BookingTaskHandler {

    private String bookingGuid;
    private long sessionTimeoutMillis = 60 * 1000L;

    public void setBookingGuid(String bookingGuid) {
        this.bookingGuid = bookingGuid;
    }

    public String getBookingGuid() {
        return bookingGuid;
    }

    public void setSessionTimeout(long timeoutMillis) {
        sessionTimeoutMillis = timeoutMillis;
    }

    public long getSessionTimeout() {
        return sessionTimeoutMillis;
    }
}

package com.belnenia.feature.flight.booking.views.task;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The booking session's clock: how long a booking session may stay idle (shorter while a page with
 * payment details is open), the booking it belongs to, and the named tasks running in it with when
 * each started.
 */
public class BookingTaskHandler {

    private final Map<String, Long> tasks = new HashMap<>();
    private long sessionTimeout = 60 * 1000L;
    private String bookingGuid;

    public synchronized void setSessionTimeout(long timeoutMillis) {
        sessionTimeout = timeoutMillis;
    }

    public synchronized long getSessionTimeout() {
        return sessionTimeout;
    }

    public synchronized void setBookingGuid(String bookingGuid) {
        this.bookingGuid = bookingGuid;
    }

    public synchronized String getBookingGuid() {
        return bookingGuid;
    }

    public synchronized void startTask(String name) {
        tasks.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void stopTask(String name) {
        tasks.remove(name);
    }
}

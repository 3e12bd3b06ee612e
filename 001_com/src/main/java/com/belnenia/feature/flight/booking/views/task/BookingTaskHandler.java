package com.belnenia.feature.flight.booking.views.task;

import android.content.Context;
import android.content.Intent;

import com.belnenia.data.feature.booking.CcdRepository;
import com.belnenia.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import fb.belnenia.domain.booking.CcdDetailsDomainModel;

/**
 * The booking session: the booking being paid for and how long the session may stay idle
 * (shorter while a payment page is open), and the recurring card checks of bookings whose card is
 * not yet approved.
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

    /** Seconds between two card checks of one booking. */
    static final long CCD_CHECK_INTERVAL_SECONDS = 30;

    private Context context;
    private ScheduledExecutorService scheduler;
    private final Map<String, ScheduledFuture<?>> tasks = new HashMap<>();

    public BookingTaskHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Checks the booking's card (name is its GUID) every 30 seconds until it is approved or
     * declined; a decline is broadcast (ordered) with the page where the payment is updated.
     */
    public synchronized void startTask(String name) {
        if (context == null || tasks.containsKey(name)) {
            return;
        }
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        tasks.put(name, scheduler.scheduleWithFixedDelay(() -> checkCard(name),
                CCD_CHECK_INTERVAL_SECONDS, CCD_CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS));
    }

    public synchronized void stopTask(String name) {
        ScheduledFuture<?> task = tasks.remove(name);
        if (task != null) {
            task.cancel(false);
        }
    }

    private void checkCard(String guid) {
        try {
            CcdDetailsDomainModel details = new CcdRepository(context).fetchCcdDetails(guid);
            if (details.isNeedToUpdatePayment()) {
                Intent intent = new Intent(BookingTaskActions.getCcdAction(context))
                        .setPackage(context.getPackageName())
                        .putExtra("CcdRecurrentCheckerccd.show.dialog", true)
                        .putExtra("guid.key", guid)
                        .putExtra("CcdRecurrentCheckerccd.booking.url", details.getUrl());
                context.sendOrderedBroadcast(intent, null);
            }
            if (!details.isNeedToCheckCcd()) {
                stopTask(guid);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}

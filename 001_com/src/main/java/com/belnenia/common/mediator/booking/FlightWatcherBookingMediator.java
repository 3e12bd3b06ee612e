package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeServiceResponse;

/**
 * Books a flight watcher from the cart (a free one takes no payment) and tells the screen whether
 * the service took it.
 */
public class FlightWatcherBookingMediator extends MediatorTask<CMBFlightWatcherSubscribeCriteriaSO, CMBFlightWatcherSubscribeServiceResponse> {

    public interface Callback {
        void onBooked(boolean success);
    }

    private final Callback callback;

    public FlightWatcherBookingMediator(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected CMBFlightWatcherSubscribeServiceResponse doInBackground(CMBFlightWatcherSubscribeCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/flightwatcher", criteria, CMBFlightWatcherSubscribeServiceResponse.class);
    }

    @Override
    protected void onResult(CMBFlightWatcherSubscribeServiceResponse result) {
        callback.onBooked(result.isSuccess());
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        callback.onBooked(false);
    }
}

package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeServiceResponse;
import com.fp.cheapoair.R;

/**
 * Sends a booking's flight watcher subscription (new contact details for its alerts) and tells the
 * service's answer in an alert.
 */
public class BookingSubscribeCallback extends MediatorTask<CMBFlightWatcherSubscribeCriteriaSO, CMBFlightWatcherSubscribeServiceResponse> {

    private final Activity activity;

    public BookingSubscribeCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBFlightWatcherSubscribeServiceResponse doInBackground(CMBFlightWatcherSubscribeCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/flightwatcher", criteria, CMBFlightWatcherSubscribeServiceResponse.class);
    }

    @Override
    protected void onResult(CMBFlightWatcherSubscribeServiceResponse result) {
        String message = result.isSuccess() ? result.getMessage() : activity.getString(R.string.GlobalAlertUnableToProcess);
        ActivityNavigator.showAlert(activity, null, message, activity.getString(R.string.GlobalOK));
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

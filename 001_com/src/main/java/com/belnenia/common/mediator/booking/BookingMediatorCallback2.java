package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceResponseModelSO;

/**
 * Sends a booking's flight watcher request (subscribe, cancel) and opens the flight watcher screen with the service's answer.
 */
public class BookingMediatorCallback2 extends MediatorTask<CMBFlightWatcherCheckServiceCriteriaSO, CMBFlightWatcherCheckServiceResponseModelSO> {

    private final Activity activity;

    public BookingMediatorCallback2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBFlightWatcherCheckServiceResponseModelSO doInBackground(CMBFlightWatcherCheckServiceCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/flightwatcher", criteria, CMBFlightWatcherCheckServiceResponseModelSO.class);
    }

    @Override
    protected void onResult(CMBFlightWatcherCheckServiceResponseModelSO result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenTxtFlightWatcher));
        properties.setBackButtonVisible(true);
        // The form subscribes, or updates existing alerts, with its call to action.
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(activity.getString(R.string.flight_watcher_subscribe));
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.CMBFlightWatcherActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

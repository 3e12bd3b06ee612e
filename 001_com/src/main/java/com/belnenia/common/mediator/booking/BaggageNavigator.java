package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;

/**
 * Opens the paid-baggage step of a booking, starting with the departing flight.
 */
public class BaggageNavigator extends MediatorTask<AirBookingCriteria, AirBookingCriteria> {

    private final Activity activity;

    public BaggageNavigator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected AirBookingCriteria doInBackground(AirBookingCriteria criteria) {
        criteria.setAddBaggageForDepart(true);
        return criteria;
    }

    @Override
    protected void onResult(AirBookingCriteria criteria) {
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity",
                new BaseControllerPropertiesModel(), criteria);
    }
}

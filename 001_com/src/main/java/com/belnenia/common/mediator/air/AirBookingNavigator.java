package com.belnenia.common.mediator.air;

import android.app.Activity;

import com.belnenia.common.connectionmanager.ServiceResponseObject;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.flight.AirService;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * Books the selected trip and opens the booking confirmation; a booking the service refuses shows
 * an alert.
 */
public class AirBookingNavigator extends MediatorTask<AirBookingCriteria, ServiceResponseObject> {

    private final Activity activity;
    private AirBookingCriteria criteria;

    public AirBookingNavigator(Activity activity, Object listener, Object fragment) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ServiceResponseObject doInBackground(AirBookingCriteria data) {
        criteria = data;
        return new AirService().bookFlight(context, data);
    }

    @Override
    protected void onResult(ServiceResponseObject response) {
        if (response == null || !response.isSuccessful()) {
            ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
            return;
        }
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity",
                new BaseControllerPropertiesModel(), criteria);
    }
}

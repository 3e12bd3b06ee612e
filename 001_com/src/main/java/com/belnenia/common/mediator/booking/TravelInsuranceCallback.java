package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsuanceCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;

/**
 * Fetches the travel insurance offered for a booking and opens the insurance screen with it.
 */
public class TravelInsuranceCallback extends MediatorTask<CMBTravelAssistAndInsuanceCriteriaSO, CMBTravelAssistAndInsuranceModelSO> {

    private final Activity activity;

    public TravelInsuranceCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBTravelAssistAndInsuranceModelSO doInBackground(CMBTravelAssistAndInsuanceCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/insurancedetails", criteria, CMBTravelAssistAndInsuranceModelSO.class);
    }

    @Override
    protected void onResult(CMBTravelAssistAndInsuranceModelSO result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.GlobalInsurance));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.TravelInsuranceActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

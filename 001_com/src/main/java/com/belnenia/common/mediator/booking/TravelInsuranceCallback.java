package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsuanceCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the travel insurance offered for a booking and opens the insurance screen with it.
 */
public class TravelInsuranceCallback extends MediatorTask<CMBTravelAssistAndInsuanceCriteriaSO, CMBTravelAssistAndInsuranceModelSO> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public TravelInsuranceCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBTravelAssistAndInsuranceModelSO doInBackground(CMBTravelAssistAndInsuanceCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/insurancedetails")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("/insurancedetails: " + response.code());
            }
            return GSON.fromJson(response.body().string(), CMBTravelAssistAndInsuranceModelSO.class);
        }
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

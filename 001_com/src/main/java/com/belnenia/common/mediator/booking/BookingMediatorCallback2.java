package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceResponseModelSO;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a booking's flight watcher request (subscribe, cancel) and opens the flight watcher screen with the service's answer.
 */
public class BookingMediatorCallback2 extends MediatorTask<CMBFlightWatcherCheckServiceCriteriaSO, CMBFlightWatcherCheckServiceResponseModelSO> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public BookingMediatorCallback2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBFlightWatcherCheckServiceResponseModelSO doInBackground(CMBFlightWatcherCheckServiceCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/flightwatcher")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("/flightwatcher: " + response.code());
            }
            return GSON.fromJson(response.body().string(), CMBFlightWatcherCheckServiceResponseModelSO.class);
        }
    }

    @Override
    protected void onResult(CMBFlightWatcherCheckServiceResponseModelSO result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenTxtFlightWatcher));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.CMBFlightWatcherActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeServiceResponse;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a booking's flight watcher subscription (new contact details for its alerts) and tells the
 * service's answer in an alert.
 */
public class BookingSubscribeCallback extends MediatorTask<CMBFlightWatcherSubscribeCriteriaSO, CMBFlightWatcherSubscribeServiceResponse> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public BookingSubscribeCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected CMBFlightWatcherSubscribeServiceResponse doInBackground(CMBFlightWatcherSubscribeCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/flightwatcher")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("/flightwatcher: " + response.code());
            }
            return GSON.fromJson(response.body().string(), CMBFlightWatcherSubscribeServiceResponse.class);
        }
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

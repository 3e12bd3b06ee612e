package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the paid baggage a booking can add and opens the add baggage screen with the booking the service answers.
 */
public class FetchBaggageCallback extends MediatorTask<BookingDetails, BookingDetails> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public FetchBaggageCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected BookingDetails doInBackground(BookingDetails criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/baggage")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("/baggage: " + response.code());
            }
            return GSON.fromJson(response.body().string(), BookingDetails.class);
        }
    }

    @Override
    protected void onResult(BookingDetails result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenButtonTextAddBaggage));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

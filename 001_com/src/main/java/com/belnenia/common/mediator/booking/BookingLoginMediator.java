package com.belnenia.common.mediator.booking;

import android.app.Activity;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.booking.model.criteria.BookingLoginCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fb.belnenia.domain.portal.BaseServiceURLType;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Looks a booking up by the e-mail, last name and phone number or zip code given on the check my
 * booking form, and opens its details. A booking not found shows the service's message.
 */
public class BookingLoginMediator extends MediatorTask<BookingLoginCriteria, BookingDetails> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public BookingLoginMediator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected BookingDetails doInBackground(BookingLoginCriteria criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_SVC_URL) + "/retrieve")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                JsonObject error = GSON.fromJson(text, JsonObject.class);
                throw new IllegalStateException(error != null && error.has("Message") ? error.get("Message").getAsString() : null);
            }
            return GSON.fromJson(text, AirCrossSellBookingDetails.class);
        }
    }

    @Override
    protected void onResult(BookingDetails details) {
        details.setFromCMB(true);
        details.setFromCMBLoginForm(true);
        activity.startActivity(new Intent().setClassName(activity,
                "com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity").putExtra("INIT_DATA", details));
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        String message = error instanceof IllegalStateException && error.getMessage() != null
                ? error.getMessage() : activity.getString(R.string.GlobalAlertUnableToProcess);
        ActivityNavigator.showAlert(activity, null, message, activity.getString(R.string.GlobalOK));
    }
}

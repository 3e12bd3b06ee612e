package com.belnenia.common.mediator.booking;

import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.other.base.BaseActivity;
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
 * Buys the travel insurance or travel assist offered for a booked flight and hands the amount back
 * to the booking screen (result code 1, "purchaseSuccessful", "additionalServiceAmount"). A
 * purchase refused shows the service's message.
 */
public class BookingCallback extends MediatorTask<CMBTravelAssistAndInsurancePurchaseCriteriaSO, Float> {

    private static final Gson GSON = new Gson();

    private final BaseActivity screen;

    public BookingCallback(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected Float doInBackground(CMBTravelAssistAndInsurancePurchaseCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_SVC_URL) + "/insurance")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            JsonObject answer = GSON.fromJson(response.body() != null ? response.body().string() : "", JsonObject.class);
            if (!response.isSuccessful() || answer == null || !answer.has("Amount")) {
                throw new IllegalStateException(answer != null && answer.has("Message") ? answer.get("Message").getAsString() : null);
            }
            return answer.get("Amount").getAsFloat();
        }
    }

    @Override
    protected void onResult(Float amount) {
        Intent result = new Intent();
        result.putExtra("purchaseSuccessful", true);
        result.putExtra("additionalServiceAmount", amount);
        screen.setResult(1, result);
        screen.finish();
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        String message = error instanceof IllegalStateException && error.getMessage() != null
                ? error.getMessage() : screen.getString(R.string.GlobalAlertUnableToProcess);
        ActivityNavigator.showAlert(screen, null, message, screen.getString(R.string.GlobalOK));
    }
}

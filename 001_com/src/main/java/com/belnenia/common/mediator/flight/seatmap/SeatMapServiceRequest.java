package com.belnenia.common.mediator.flight.seatmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A seat map service call: posts the request as JSON to the named service and reads the answer
 * as JSON. A refused call shows the service's message.
 */
public abstract class SeatMapServiceRequest<D> extends MediatorTask<D, String> {

    protected static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected SeatMapServiceRequest(Context context) {
        super(context);
    }

    protected String post(String service, Object body) throws IOException {
        String url = PortalManager.getInstance().getCurrentPortal().getServiceUrl(service);
        Request request = new Request.Builder().url(url).post(RequestBody.create(GSON.toJson(body), JSON)).build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                JsonObject error = GSON.fromJson(text, JsonObject.class);
                throw new IOException(error != null && error.has("Message") ? error.get("Message").getAsString() : null);
            }
            return text;
        }
    }

    /**
     * The seat map read from {@code result}, with the booking's details it was asked for copied on
     * (seat listing, payment, flow flags and GUID) and an empty request when the answer has none.
     */
    protected static SeatMapDataViewModelSO seatMapOf(String result, BookingParamSO params) {
        SeatMapDataViewModelSO data = GSON.fromJson(result, SeatMapDataViewModelSO.class);
        data.getSeatMapResultObject().setSeatListingDetails(params.getSeatListingDetails());
        data.setBookingSeatsForFirstTime(params.isBookingSeatsForFirstTime());
        data.setESACharge(params.getESACharge());
        data.setCardType(params.getCardType());
        data.setPartialCardNumber(params.getPartialCardNumber());
        data.setTotalFlightSegments(params.getTotalFlightSegements());
        data.setPostBooking(params.isPostBooking());
        data.setFromCMB(params.isFromCMB());
        data.setTravelAssistSelected(params.isTravelAssistSelected());
        data.setBookingGUID(params.getBookingGUID());
        if (data.getSeatMapRequestSO() == null) {
            data.setSeatMapRequestSO(new SeatMapRequestSO());
        }
        return data;
    }

    /**
     * Opens {@code target} with the data it starts from.
     */
    protected void open(Class<?> target, Serializable data) {
        context.startActivity(new Intent(context, target).putExtra(NavigationMediator.INIT_DATA_KEY, data));
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            String message = error.getMessage() != null ? error.getMessage() : context.getString(R.string.GlobalAlertUnableToProcess);
            ActivityNavigator.showAlert(context, null, message, context.getString(R.string.GlobalOk));
        }
    }
}

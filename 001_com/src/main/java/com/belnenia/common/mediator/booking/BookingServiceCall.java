package com.belnenia.common.mediator.booking;

import android.content.Context;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.google.gson.Gson;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A call to the booking service (service 25): posts the request as JSON to one of its paths and
 * reads the answer as JSON. A refused call or an empty answer fails with the path and status.
 */
public final class BookingServiceCall {

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private BookingServiceCall() {
    }

    public static <T> T post(Context context, String path, Object body, Type answerType) throws IOException {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_SVC_URL) + path)
                .post(RequestBody.create(GSON.toJson(body), JSON))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException(path + ": " + response.code());
            }
            T answer = GSON.fromJson(response.body().string(), answerType);
            if (answer == null) {
                throw new IllegalStateException(path + ": " + response.code());
            }
            return answer;
        }
    }
}

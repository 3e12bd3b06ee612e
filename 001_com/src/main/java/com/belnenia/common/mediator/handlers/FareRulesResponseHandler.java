package com.belnenia.common.mediator.handlers;

import android.content.Context;

import com.belnenia.common.events.listeners.TextResponseListener;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.network.NetworkUtils;

import java.io.IOException;

import fb.belnenia.domain.portal.BaseServiceURLType;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the booking service for a contract's fare rules and hands the text to the listener: "NO
 * INTERNET" when the device is offline, null when the service has none.
 */
public class FareRulesResponseHandler extends MediatorTask<FareRulesCriteria, String> {

    private final TextResponseListener listener;

    public FareRulesResponseHandler(Context context, TextResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(FareRulesCriteria criteria) throws Exception {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return "NO INTERNET";
        }
        String bookingUrl = PortalManager.getInstance().getCurrentPortal()
                .getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_URL);
        HttpUrl url = HttpUrl.get(bookingUrl + "/farerules").newBuilder()
                .addQueryParameter("contractId", criteria.getContractId())
                .addQueryParameter("locatorKey", criteria.getContractLocatorKey())
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient()
                .newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("fare rules answered " + response.code());
            }
            return response.body().string();
        }
    }

    @Override
    protected void onResult(String result) {
        listener.onResponse(result);
    }

    @Override
    protected void onError(Exception error) {
        Logger.logException(error);
        listener.onResponse(null);
    }
}

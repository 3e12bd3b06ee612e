package com.belnenia.data.feature.currency;

import com.belnenia.domain.entity.currency.CurrencyList;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import fb.belnenia.domain.portal.currency.ICurrency;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the currency list and rates from the currency service, whose reply is
 * {"currencies":[{"code":"EUR","ratio":0.92},...]}.
 */
public class CurrencyRepository {

    private final OkHttpClient client;
    private final Supplier<String> serviceUrl;

    public CurrencyRepository(OkHttpClient client, Supplier<String> serviceUrl) {
        this.client = client;
        this.serviceUrl = serviceUrl;
    }

    public CurrencyList fetchCurrencies() throws IOException {
        Request request = new Request.Builder().url(serviceUrl.get()).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("currency service answered " + response.code());
            }
            JSONArray list = new JSONObject(response.body().string()).getJSONArray("currencies");
            List<ICurrency> currencies = new ArrayList<>();
            Map<String, Float> rates = new LinkedHashMap<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ICurrency currency = CurrencyFormatter.fromCurrencyCode(item.getString("code"));
                currencies.add(currency);
                rates.put(currency.getRatioName(), (float) item.getDouble("ratio"));
            }
            return new CurrencyList(currencies, rates);
        } catch (JSONException e) {
            throw new IOException("currency service reply can't be read", e);
        }
    }
}

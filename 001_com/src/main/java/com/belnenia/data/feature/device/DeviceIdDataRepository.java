package com.belnenia.data.feature.device;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.domain.repository.DeviceIdRepository;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers this installation (its device id and push token) with the app-launch service.
 */
public class DeviceIdDataRepository implements DeviceIdRepository {

    public static final String PUSH_TOKEN_KEY = "push_token";

    private final Context context;
    private final OkHttpClient client;
    private final Supplier<String> serviceUrl;

    public DeviceIdDataRepository(Context context, OkHttpClient client, Supplier<String> serviceUrl) {
        this.context = context;
        this.client = client;
        this.serviceUrl = serviceUrl;
    }

    @Override
    public void syncTokens() {
        try {
            JSONObject body = new JSONObject()
                    .put("deviceId", DeviceUtils.getDeviceId(context))
                    .put("pushToken", PreferenceManager.preferencesOf(context).getString(PUSH_TOKEN_KEY, ""));
            Request request = new Request.Builder()
                    .url(serviceUrl.get())
                    .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Logger.log("device registration answered " + response.code());
                }
            }
        } catch (IOException | JSONException e) {
            Logger.logException(e);
        }
    }
}

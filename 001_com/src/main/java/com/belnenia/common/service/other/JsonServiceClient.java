package com.belnenia.common.service.other;

import android.content.Context;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON request to one of the portal's services and reads the JSON answer. A refusal comes
 * back as a {@link ServiceException} carrying the service's message.
 */
public class JsonServiceClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A request the service refused, with the message it gave.
     */
    public static class ServiceException extends IOException {
        public ServiceException(String message) {
            super(message);
        }
    }

    protected final Context context;

    public JsonServiceClient(Context context) {
        this.context = context;
    }

    /**
     * Posts {@code body} to the service with this id, plus {@code path} when not empty.
     */
    protected JSONObject post(int serviceId, String path, JSONObject body) throws IOException {
        String url = PortalManager.getInstance().getCurrentPortal().getServiceUrl(serviceId) + path;
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            JSONObject answer = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (!response.isSuccessful()) {
                throw new ServiceException(answer.optString("error", "service answered " + response.code()));
            }
            return answer;
        } catch (JSONException e) {
            throw new IOException("unreadable answer from " + url, e);
        }
    }
}

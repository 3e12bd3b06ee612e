package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request to the user-profile services: the data goes as JSON to the portal's service address,
 * with the session token of the signed-in user; a refusal is shown to the user as the server
 * worded it.
 *
 * @param <D> the data the request is built from
 */
public abstract class ProfileRequest<D> extends MediatorTask<D, String> {

    protected static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected final Activity activity;

    protected ProfileRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Sends {@code body} (GET when null) to the service's address followed by {@code subPath}.
     */
    protected String call(int serviceId, String subPath, Object body) throws IOException, ProfileException {
        String url = PortalManager.getInstance().getCurrentPortal().getServiceUrl(serviceId) + subPath;
        Request.Builder request = new Request.Builder().url(url).header("SessionToken", ProfileSession.token());
        if (body != null) {
            request.post(RequestBody.create(body instanceof String ? (String) body : GSON.toJson(body), JSON));
        }
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new ProfileException(response.code(), message(text));
            }
            return text;
        }
    }

    private static String message(String text) {
        try {
            JsonObject error = GSON.fromJson(text, JsonObject.class);
            return error != null && error.has("Message") ? error.get("Message").getAsString() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        String message = error instanceof ProfileException && error.getMessage() != null
                ? error.getMessage() : activity.getString(R.string.GlobalAlertUnableToProcess);
        if (!activity.isFinishing()) {
            ActivityNavigator.showAlert(activity, null, message, activity.getString(R.string.GlobalOk));
        }
    }
}

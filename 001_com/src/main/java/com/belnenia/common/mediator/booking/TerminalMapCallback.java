package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.booking.model.criteria.FetchTerminalMapCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTerminalMapModelSO;
import com.belnenia.feature.flight.booking.views.activities.TerminalMapListingActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the terminal maps of a booking's airports and lists them; when the airports have no
 * maps, says so.
 */
public class TerminalMapCallback extends MediatorTask<FetchTerminalMapCriteriaSO, ArrayList<CMBTerminalMapModelSO>> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public TerminalMapCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ArrayList<CMBTerminalMapModelSO> doInBackground(FetchTerminalMapCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/terminalmaps")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("terminal maps: " + response.code());
            }
            return GSON.fromJson(response.body().string(), new TypeToken<ArrayList<CMBTerminalMapModelSO>>() { }.getType());
        }
    }

    @Override
    protected void onResult(ArrayList<CMBTerminalMapModelSO> maps) {
        if (maps == null || maps.isEmpty()) {
            ActivityNavigator.showAlert(activity, null, activity.getString(R.string.text_no_terminal_maps), activity.getString(R.string.GlobalOK));
            return;
        }
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenTitleTerminalMap));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, TerminalMapListingActivity.class, properties, maps);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

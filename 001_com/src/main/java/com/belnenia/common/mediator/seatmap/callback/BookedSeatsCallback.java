package com.belnenia.common.mediator.seatmap.callback;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.belnenia.feature.other.other.model.datamodel.seatmap.GetBookedSeatsDetailCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the seats booked on a booking's flights and opens the seat map with them.
 */
public class BookedSeatsCallback extends MediatorTask<GetBookedSeatsDetailCriteriaSO, SeatMapDataViewModelSO> {

    private static final Gson GSON = new Gson();

    private final Activity activity;

    public BookedSeatsCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected SeatMapDataViewModelSO doInBackground(GetBookedSeatsDetailCriteriaSO criteria) throws Exception {
        Request request = new Request.Builder()
                .url(PortalManager.getInstance().getCurrentPortal().getServiceUrl(25) + "/bookedseats")
                .post(RequestBody.create(GSON.toJson(criteria), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("/bookedseats: " + response.code());
            }
            return GSON.fromJson(response.body().string(), SeatMapDataViewModelSO.class);
        }
    }

    @Override
    protected void onResult(SeatMapDataViewModelSO result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenButtonTextSelectSeats));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

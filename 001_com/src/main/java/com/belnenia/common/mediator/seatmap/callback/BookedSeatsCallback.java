package com.belnenia.common.mediator.seatmap.callback;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.mediator.booking.BookingServiceCall;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.other.other.model.datamodel.seatmap.GetBookedSeatsDetailCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;

/**
 * Fetches the seats booked on a booking's flights and opens the seat map with them.
 */
public class BookedSeatsCallback extends MediatorTask<GetBookedSeatsDetailCriteriaSO, SeatMapDataViewModelSO> {

    private final Activity activity;

    public BookedSeatsCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected SeatMapDataViewModelSO doInBackground(GetBookedSeatsDetailCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/bookedseats", criteria, SeatMapDataViewModelSO.class);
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

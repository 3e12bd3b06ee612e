package com.belnenia.common.mediator.seatmap.callback;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.other.other.model.datamodel.seatmap.GetBookedSeatsDetailCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;

/**
 * Fetches a booking's flights with the seats booked on them and lists them for seat selection,
 * carrying the booking details screen's flags and model along so the listing returns to it.
 */
public class BookedSeatsCallback extends SeatMapServiceRequest<GetBookedSeatsDetailCriteriaSO> {

    private final Activity activity;
    private GetBookedSeatsDetailCriteriaSO criteria;

    public BookedSeatsCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(GetBookedSeatsDetailCriteriaSO criteria) throws Exception {
        this.criteria = criteria;
        return post("seatmap_booking", criteria.getGuid());
    }

    @Override
    protected void onResult(String result) {
        SelectedSeatModel booking = GSON.fromJson(result, SelectedSeatModel.class);
        booking.setFromCMB(criteria.isFromCMB());
        booking.setPostBooking(criteria.isPostBooking());
        booking.setTravelAssistSelected(criteria.isTravelAssistSelected());
        booking.setPreviousScreenDataModel(criteria.getPreviousScreenDataModel());
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenButtonTextSelectSeats));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatSelectionListingActivity", properties, booking);
    }
}

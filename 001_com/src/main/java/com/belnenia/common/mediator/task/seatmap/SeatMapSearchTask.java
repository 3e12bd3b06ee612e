package com.belnenia.common.mediator.task.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapBookingListingActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.CheckMyBookingScreenSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightBookingsVO;

/**
 * Finds the flight bookings of an email and a traveller's last name, and lists them for seat
 * selection.
 */
public class SeatMapSearchTask extends SeatMapServiceRequest<CheckMyBookingScreenSO> {

    public SeatMapSearchTask(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(CheckMyBookingScreenSO search) throws Exception {
        return post("seatmap_bookings", search);
    }

    @Override
    protected void onResult(String result) {
        open(SeatMapBookingListingActivity.class, GSON.fromJson(result, FlightBookingsVO.class));
    }
}

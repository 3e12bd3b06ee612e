package com.belnenia.common.mediator.request.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.CheckAirBookingListingSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;

/**
 * Reads one booking's flights, travellers and booked seats, and lists its flights for seat
 * selection.
 */
public class BookingListingRequest extends SeatMapServiceRequest<CheckAirBookingListingSO> {

    public BookingListingRequest(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(CheckAirBookingListingSO booking) throws Exception {
        return post("seatmap_booking", booking.getBookingGUID());
    }

    @Override
    protected void onResult(String result) {
        open(SeatSelectionListingActivity.class, GSON.fromJson(result, SelectedSeatModel.class));
    }
}

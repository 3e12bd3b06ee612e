package com.belnenia.common.mediator.request.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;

/**
 * Books the picked seats of one flight of a booking (or asks for seats by preference) and lists
 * the booking's flights again with their seats.
 */
public class SeatBookingRequest extends SeatMapServiceRequest<BookSeatsCriteriaSO> {

    public SeatBookingRequest(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(BookSeatsCriteriaSO criteria) throws Exception {
        return post("seatmap_book", criteria);
    }

    @Override
    protected void onResult(String result) {
        open(SeatSelectionListingActivity.class, GSON.fromJson(result, SelectedSeatModel.class));
    }
}

package com.belnenia.common.mediator.callbacks.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.seatselector.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;

/**
 * Books the seats picked in the seat selector for one flight and lists the booking's flights again
 * with their seats.
 */
public class SeatBookingCallback extends SeatMapServiceRequest<BookSeatsCriteriaSO> {

    public SeatBookingCallback(Context context) {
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

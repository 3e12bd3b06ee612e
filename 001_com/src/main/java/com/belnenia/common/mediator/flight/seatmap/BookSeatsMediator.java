package com.belnenia.common.mediator.flight.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;

/**
 * Books the seats picked on every flight of a booking, then opens the booking.
 */
public class BookSeatsMediator extends SeatMapServiceRequest<AirBookingCriteria> {

    private AirBookingCriteria criteria;

    public BookSeatsMediator(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(AirBookingCriteria criteria) throws Exception {
        this.criteria = criteria;
        // Each flight's picks are booked in turn; the last answer is the booking with all its seats.
        String booked = null;
        for (BookSeatsCriteriaSO flight : criteria.getSelectedSeatModel().getPreBookingSeatMapRequestSO()
                .getPreBookingBookSeatsCriteria().values()) {
            booked = post("seatmap_book", flight);
        }
        return booked;
    }

    @Override
    protected void onResult(String result) {
        FlightBooking booking = new FlightBooking();
        booking.setBookingGUID(criteria.getBookingDetailsSO().getGuid());
        new BookingsDetailsMediator(context).execute(booking, true);
    }
}

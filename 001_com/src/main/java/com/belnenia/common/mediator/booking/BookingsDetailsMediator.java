package com.belnenia.common.mediator.booking;

import android.content.Context;

import com.belnenia.common.mediator.userprofile.BookingDetailsRequest;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;

/**
 * Opens a flight booking's details (check my booking).
 */
public class BookingsDetailsMediator extends BookingDetailsRequest {

    public BookingsDetailsMediator(Context context) {
        super(context, "com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                "com.belnenia.feature.other.other.model.datamodel.BookingDetails");
    }

    @Override
    protected String bookingGuid(Object booking) {
        return ((FlightBooking) booking).getBookingGUID();
    }
}

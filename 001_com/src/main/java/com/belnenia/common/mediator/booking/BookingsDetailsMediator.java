package com.belnenia.common.mediator.booking;

import android.content.Context;

import com.belnenia.common.mediator.userprofile.BookingDetailsRequest;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;

import java.io.Serializable;

/**
 * Opens a flight booking's details (check my booking).
 */
public class BookingsDetailsMediator extends BookingDetailsRequest {

    public BookingsDetailsMediator(Context context) {
        super(context, "com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                "com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails");
    }

    @Override
    protected String bookingGuid(Object booking) {
        return ((FlightBooking) booking).getBookingGUID();
    }

    /**
     * The booking's details keep the booking asked for and its payment, for the cart checkout.
     */
    @Override
    protected void handOn(Object booking, Serializable details) {
        ((AirCrossSellBookingDetails) details).setFlightBookingCriteria((FlightBooking) booking);
        ((AirCrossSellBookingDetails) details).setPaymentDetailsCriteria(((FlightBooking) booking).getPaymentDetailsCriteria());
    }
}

package com.belnenia.common.mediator.car;

import android.content.Context;

import com.belnenia.common.mediator.userprofile.BookingDetailsRequest;
import com.belnenia.feature.flight.booking.model.datamodel.CarBooking;

/**
 * Opens a car booking's details: the booked car's price details.
 */
public class CarBookingDetailsMediator extends BookingDetailsRequest {

    public CarBookingDetailsMediator(Context context) {
        super(context, "com.belnenia.feature.car.booking.views.activities.CarBookedPriceDetailsActivity",
                "com.belnenia.feature.car.booking.models.BookedCarInformationModel");
    }

    @Override
    protected String bookingGuid(Object booking) {
        return ((CarBooking) booking).getBookingGUID();
    }
}

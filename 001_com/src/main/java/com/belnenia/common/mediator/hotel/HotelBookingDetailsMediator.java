package com.belnenia.common.mediator.hotel;

import android.content.Context;

import com.belnenia.common.mediator.userprofile.BookingDetailsRequest;
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking;

/**
 * Opens a hotel booking's details (check my booking).
 */
public class HotelBookingDetailsMediator extends BookingDetailsRequest {

    public HotelBookingDetailsMediator(Context context) {
        super(context, "com.belnenia.feature.hotel.booking.views.activities.CMBHotelMainActivity",
                "com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel");
    }

    @Override
    protected String bookingGuid(Object booking) {
        return ((HotelBooking) booking).getBookingGUID();
    }
}

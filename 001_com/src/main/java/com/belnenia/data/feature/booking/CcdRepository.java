package com.belnenia.data.feature.booking;

import android.content.Context;

import com.belnenia.common.mediator.booking.BookingServiceCall;
import com.belnenia.data.entity.booking.response.BookingStatusResponse;

import java.io.IOException;
import java.util.Collections;

import fb.belnenia.domain.booking.CcdDetailsDomainModel;

/**
 * A booking's card check (credit card decline): asks the booking service for the booking's status
 * and whether its card still needs checking or has been declined (then with the page where the
 * payment is updated).
 */
public class CcdRepository {

    /** The status of a booking whose card the payment provider has not yet approved. */
    public static final int STATUS_CARD_PENDING = 2;

    private final Context context;

    public CcdRepository(Context context) {
        this.context = context;
    }

    public CcdDetailsDomainModel fetchCcdDetails(String guid) throws IOException {
        BookingStatusResponse status = BookingServiceCall.post(context, "/bookingstatus",
                Collections.singletonMap("bookingGUID", guid), BookingStatusResponse.class);
        return new CcdDetailsDomainModel(guid, status.getBookingStatus() == STATUS_CARD_PENDING, status.getCcdUrl());
    }
}

/*
 * Holds a booking number, a booking GUID, a card expiry string and a post-booking flag as one
 * Serializable object, each set and read through its accessors without checks; the strings stay
 * null until set.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import java.io.Serializable;

public class HotelGetTravelInsurancePriceCriteria implements Serializable {
    String bookingNumber;
    String bookingGuid;
    String creditCardExpiryDate;
    /**
     * Defaults to false, and its setter drops the "is" prefix as setPostBooking.
     */
    boolean isPostBooking;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getBookingGuid() {
        return bookingGuid;
    }

    public void setBookingGuid(String bookingGuid) {
        this.bookingGuid = bookingGuid;
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }
}

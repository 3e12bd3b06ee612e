/*
 * Holds a coupon code, a booking date and two float amounts, the total reservation price and the
 * service fee, as one Serializable object, with the amounts at 0.0f until set.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import java.io.Serializable;
import java.util.Calendar;

public class HotelPromoCodeCriteria implements Serializable {

    String couponCode;
    Calendar bookingDate;
    float totalHotelReservationPrice;
    float serviceFee;

    /**
     * Returns the stored Calendar itself, so changing it through the caller, for example by adding
     * a day, also changes this criteria's date.
     */
    public Calendar getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(float serviceFee) {
        this.serviceFee = serviceFee;
    }

    public float getTotalHotelReservationPrice() {
        return totalHotelReservationPrice;
    }

    public void setTotalHotelReservationPrice(float totalHotelReservationPrice) {
        this.totalHotelReservationPrice = totalHotelReservationPrice;
    }
}

/*
 * Carries the result of an insurance price request for a hotel booking: the insurance amount, card
 * holder details, three status flags, and the booking GUID and number that tie it to a booking. It
 * is a plain Serializable bean whose package-private fields can be read or written directly by
 * classes in the same package as well as through the accessors. It has no logic, and each setter
 * stores its value without any check.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;

/**
 * This model represents hotel get insurance price response model
 */

public class HotelGetInsurancePriceResponseModel implements Serializable
{
    /**
     * The three card-related strings are null until set. No serialVersionUID is declared, so the
     * serialized form's id is computed from the class shape and changes whenever members are added
     * or removed.
     */
    String accountHolder, expiryDate, creditCardNumber;

    /**
     * Defaults to 0, so a response whose amount was never set reads as zero rather than as absent.
     */
    float insuranceAmount;

    /**
     * All three flags default to false until their setters run.
     */
    boolean isInsuranceCalculated, isPostBooking, isInsuranceAlreadyApplied;

    /**
     * The GUID and the booking number both stay null until set.
     */
    String bookingGUID;

    String bookingNumber;

    public float getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(float insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public boolean isInsuranceAlreadyApplied() {
        return isInsuranceAlreadyApplied;
    }

    public void setInsuranceAlreadyApplied(boolean insuranceAlreadyApplied) {
        this.isInsuranceAlreadyApplied = insuranceAlreadyApplied;
    }

    public void setInsuranceCalculated(boolean insuranceCalculated) {
        this.isInsuranceCalculated = insuranceCalculated;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber= bookingNumber;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID= bookingGUID;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }
}

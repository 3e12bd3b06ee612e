/*
 * Serializable model of a travel-assist or insurance purchase. It holds the booking GUID, service
 * type, card number and expiry as text, payment details, the add-on amount and two flags. Each
 * accessor reads or writes one field with no conversion or validation, so the model holds exactly
 * what its setters received.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;

import java.io.Serializable;

public class CMBTravelAssistAndInsuranceModelSO implements Serializable {

    String GUID;
    String servicetype;

    /**
     * Card number and expiry date are kept as strings, so spaces, dashes or leading zeros stay
     * exactly as entered.
     */
    String creditCardNumber;
    /**
     * Stored reference from setPaymentDetailsCriteria. It is not transient, so it must be
     * Serializable for default serialization of this model.
     */
    private AirPaymentDetailsCriteria paymentDetailsCriteria;
    String expiryDate;
    /**
     * Primitive float, 0.0f until setAdditionalServiceAmount is called.
     */
    float additionalServiceAmount;

    /**
     * Its accessors are getPostbooking and setPostbooking with a lowercase b, unlike
     * setPostBooking in the criteria classes.
     */
    boolean isPostbooking;

    boolean isBookingNextInsurance;

    public boolean getBookingNextInsurance() {
        return isBookingNextInsurance;
    }

    public void setBookingNextInsurance(boolean bookingNextInsurance) {
        isBookingNextInsurance = bookingNextInsurance;
    }

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public float getAdditionalServiceAmount() {
        return additionalServiceAmount;
    }

    public void setAdditionalServiceAmount(float additionalServiceAmount) {
        this.additionalServiceAmount = additionalServiceAmount;
    }

    public boolean getPostbooking() {
        return isPostbooking;
    }

    public void setPostbooking(boolean postbooking) {
        isPostbooking = postbooking;
    }
}

/*
 * Serializable request holder for subscribing a booking to the flight-watcher service. It carries
 * the booking GUID, contact email and mobile number, carrier and service type strings, an amount
 * and a nested payment-details object. All values are stored exactly as set; nothing here combines
 * or checks them.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;

import java.io.Serializable;

public class CMBFlightWatcherSubscribeCriteriaSO implements Serializable {

    String bookingGUID;

    String emailId;

    /**
     * Set through setPaymentDetailsCriteria. The field is not transient, so the object stored here
     * must itself be Serializable for default Java serialization of the request to succeed.
     */
    private AirPaymentDetailsCriteria paymentDetailsCriteria;

    String mobileNumber;

    /**
     * Primitive float, so it reads 0.0f when never set.
     */
    private float amount;

    String carrierType;

    String typeOfService;

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public String getTypeOfService() {
        return typeOfService;
    }

    public void setTypeOfService(String typeOfService) {
        this.typeOfService = typeOfService;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}

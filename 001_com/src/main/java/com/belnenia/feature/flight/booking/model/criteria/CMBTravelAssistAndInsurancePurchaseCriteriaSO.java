/*
 * Serializable request holder for buying a travel-assist or insurance add-on. It names the booking
 * GUID, service type and amount, and carries payment details and a price-details object alongside
 * two flags. Setters keep the passed references rather than copies, so the nested objects are
 * shared with whoever supplied them.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.other.model.viewmodel.CMBPriceDetailsSO;

import java.io.Serializable;

public class CMBTravelAssistAndInsurancePurchaseCriteriaSO implements Serializable {

    String GUID;

    float amount;

    String serviceType;

    /**
     * Not transient, so the stored payment object must itself be Serializable for default Java
     * serialization of this request to work.
     */
    private AirPaymentDetailsCriteria paymentDetailsCriteria;

    boolean isPostBooking;

    /**
     * getPriceDetails returns the same reference that was given to setPriceDetails.
     */
    private CMBPriceDetailsSO priceDetails;

    /**
     * Private boolean, false until setBookingNextInsurance(true) is called.
     */
    private boolean isBookingNextInsurance;

    public boolean getBookingNextInsurance() {
        return isBookingNextInsurance;
    }

    public void setBookingNextInsurance(boolean bookingNextInsurance) {
        isBookingNextInsurance = bookingNextInsurance;
    }

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public void setPriceDetails(CMBPriceDetailsSO priceDetails) {
        this.priceDetails = priceDetails;
    }

    public CMBPriceDetailsSO getPriceDetails() {
        return priceDetails;
    }
}

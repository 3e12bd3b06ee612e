/*
 * Parameters carried into seat booking. They include the booking GUID, departure and arrival city
 * codes, card type, partial card number and an ESA charge. Flags cover first-time seat booking,
 * CMB origin, post-booking and travel assist. It also holds a total segment count, the seat
 * listing as a SelectedSeatModel, a SeatVerbiageSO and an untyped previous-screen object. Several
 * of these share names with fields of BookSeatsCriteriaSO, but neither class refers to the other,
 * so their values are copied explicitly.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class BookingParamSO implements Serializable {
    /**
     * A float defaulting to 0.0f, while BookedSeatsDetailResponseSO keeps ESACharge as a String.
     */
    float ESACharge;
    String bookingGUID;
    String departureCityCode;
    String arrivalCityCode;
    String cardType;
    String partialCardNumber;
    /**
     * Defaults to false, so a new object reads as not first-time until
     * setBookingSeatsForFirstTime(true) is called.
     */
    boolean isBookingSeatsForFirstTime;
    boolean isFromCMB;
    boolean isPostBooking;
    boolean isTravelAssistSelected;
    /**
     * Untyped, so the getter returns the same reference and callers cast it back to what they
     * stored.
     */
    Object previousScreenDataModel;

    public Object getPreviousScreenDataModel() {
        return previousScreenDataModel;
    }

    public void setPreviousScreenDataModel(Object previousScreenDataModel) {
        this.previousScreenDataModel = previousScreenDataModel;
    }

    public boolean isFromCMB() {
        return isFromCMB;
    }

    public void setFromCMB(boolean fromCMB) {
        isFromCMB = fromCMB;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public boolean isTravelAssistSelected() {
        return isTravelAssistSelected;
    }

    public void setTravelAssistSelected(boolean travelAssistSelected) {
        isTravelAssistSelected = travelAssistSelected;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPartialCardNumber() {
        return partialCardNumber;
    }

    public void setPartialCardNumber(String partialCardNumber) {
        this.partialCardNumber = partialCardNumber;
    }

    public float getESACharge() {
        return ESACharge;
    }

    public void setESACharge(float ESACharge) {
        this.ESACharge = ESACharge;
    }

    public boolean isBookingSeatsForFirstTime() {
        return isBookingSeatsForFirstTime;
    }

    public void setBookingSeatsForFirstTime(boolean bookingSeatsForFirstTime) {
        isBookingSeatsForFirstTime = bookingSeatsForFirstTime;
    }


    /**
     * A primitive int defaulting to 0; nothing here checks it against any other field.
     */
    int totalFlightSegements;
    /**
     * Null until setSeatListingDetails is called.
     */
    SelectedSeatModel seatListingDetails;

    public int getTotalFlightSegements() {
        return totalFlightSegements;
    }

    public void setTotalFlightSegements(int totalFlightSegements) {
        this.totalFlightSegements = totalFlightSegements;
    }

    /**
     * Has no getter or setter here, so only code in this package can read or write it.
     */
    SeatVerbiageSO seatVerbiageSO;

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public SelectedSeatModel getSeatListingDetails() {
        return seatListingDetails;
    }

    public void setSeatListingDetails(SelectedSeatModel seatListingDetails) {
        this.seatListingDetails = seatListingDetails;
    }
}

/*
 * Request criteria for booking seats on one flight segment. It holds the flight number, marketing
 * airline, transaction id, booking GUID, segment id, the selected seats, the passenger details and
 * a list of paid seat details. The card type and partial card number cover payment. Boolean flags
 * mark post-booking, CMB origin, generic seat and travel assist cases. All fields are private and
 * reached only through their accessors, which store and return references unchanged.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class BookSeatsCriteriaSO implements Serializable {
    private String flightNumber;
    private String transactionId;
    private String marketingAirlineCode;
    private String bookingGUID;
    private String partialCardNumber;
    private String cardType;
    /**
     * A primitive int, so an unset segment id reads 0 and cannot be told apart from segment 0.
     */
    private int segmentId;
    /**
     * selectedSeats, paxDetails and fareLogixPaidSeatsList have no initializer, so their getters
     * return null until set; check before iterating.
     */
    private ArrayList<SelectedFlightSeatSO> selectedSeats;
    private ArrayList<PassengerDetailsSO> paxDetails;
    private ArrayList<FareLogixPaidSeatDetailsSO> fareLogixPaidSeatsList;
    /**
     * The accessors for isPostBooking and isFromCMB drop the is prefix
     * (isPostBooking()/setPostBooking), following the JavaBean convention for boolean properties.
     */
    private boolean isPostBooking;
    private boolean isFromCMB;
    /**
     * The explicit false matches the boolean default, so removing it changes nothing.
     */
    private boolean isGenericSeat = false;
    /**
     * Typed as Object, so readers must cast it back to the type that was stored; a mismatched cast
     * throws ClassCastException. Serializing this object also writes this value, which fails with
     * NotSerializableException if it is not serializable.
     */
    private Object previousScreenDataModel;

    public Object getPreviousScreenDataModel() {
        return previousScreenDataModel;
    }

    public void setPreviousScreenDataModel(Object previousScreenDataModel) {
        this.previousScreenDataModel = previousScreenDataModel;
    }

    public boolean isTravelAssistSelected() {
        return isTravelAssistSelected;
    }

    public void setTravelAssistSelected(boolean travelAssistSelected) {
        isTravelAssistSelected = travelAssistSelected;
    }

    /**
     * Declared after its accessors; field order in Java does not affect access, and it defaults to
     * false.
     */
    private boolean isTravelAssistSelected;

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

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public boolean isFromCMB() {
        return isFromCMB;
    }

    public void setFromCMB(boolean fromCMB) {
        isFromCMB = fromCMB;
    }

    public ArrayList<FareLogixPaidSeatDetailsSO> getFareLogixPaidSeatsList() {
        return fareLogixPaidSeatsList;
    }

    public void setFareLogixPaidSeatsList(ArrayList<FareLogixPaidSeatDetailsSO> fareLogixPaidSeatsList) {
        this.fareLogixPaidSeatsList = fareLogixPaidSeatsList;
    }


    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public ArrayList<PassengerDetailsSO> getPaxDetails() {
        return paxDetails;
    }

    public void setPaxDetails(ArrayList<PassengerDetailsSO> paxDetails) {
        this.paxDetails = paxDetails;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public ArrayList<SelectedFlightSeatSO> getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(ArrayList<SelectedFlightSeatSO> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isGenericSeat() {
        return isGenericSeat;
    }

    /**
     * Writes isGenericSeat, exposed as the JavaBean property genericSeat.
     */
    public void setGenericSeat(boolean genericSeat) {
        isGenericSeat = genericSeat;
    }
}

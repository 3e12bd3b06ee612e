/*
 * View model for the seat confirmation screen. It holds the booking GUID, card details, a charge
 * string, the passenger count, flow flags, the booking criteria, per-airline verbiage and, per
 * flight segment, the travellers' seat details. The segments sit in a LinkedHashMap keyed by
 * FlightSegmentDetailsSO, so they come out in the order they were put in.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SeatMapConfirmationViewModelSO implements Serializable {

    private static final long serialVersionUID = 1L;
    String bookingGUID;
    String cardType;
    String partialCardNumber;
    String ESACharge;
    /**
     * An int that stays 0 until setTotalPassengers is called; nothing here ties it to the number
     * of travellers in the map.
     */
    int totalPassengers;
    boolean isBookingSeatsForFirstTime;
    /**
     * Fields are package-private, so code in the same package can read them directly without the
     * accessors.
     */
    BookSeatsCriteriaSO bookingCriteria;

    public boolean isTravelAssistSelected() {
        return isTravelAssistSelected;
    }

    public void setTravelAssistSelected(boolean travelAssistSelected) {
        isTravelAssistSelected = travelAssistSelected;
    }

    boolean isTravelAssistSelected;

    /**
     * Keyed by String and keeps insertion order; putting an existing key replaces its value
     * without moving the entry.
     */
    LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList;
    boolean isFromCMB;
    /**
     * Typed as Object; readers must cast it to the model type they expect.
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

    public void setFromCMB(boolean isFromCMB) {
        this.isFromCMB = isFromCMB;
    }


    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean isPostBooking) {
        this.isPostBooking = isPostBooking;
    }

    boolean isPostBooking;


    /**
     * Lookup uses FlightSegmentDetailsSO.equals and hashCode, which cover six fields but not
     * departureDate. Two segments that match in those six fields but differ in date collapse into
     * one entry, and the later put replaces the earlier list. Do not change a key's fields after
     * putting it, or the entry can no longer be found by an equal key.
     */
    LinkedHashMap<FlightSegmentDetailsSO,
            ArrayList<TravellerSeatDetailsSO>> flightSegmentList;

    public int getTotalPassengers() {
        return totalPassengers;
    }

    public void setTotalPassengers(int totalPassengers) {
        this.totalPassengers = totalPassengers;
    }

    public boolean isBookingSeatsForFirstTime() {
        return isBookingSeatsForFirstTime;
    }

    public void setBookingSeatsForFirstTime(boolean isBookingSeatsForFirstTime) {
        this.isBookingSeatsForFirstTime = isBookingSeatsForFirstTime;
    }

    public BookSeatsCriteriaSO getBookingCriteria() {
        return bookingCriteria;
    }

    public void setBookingCriteria(BookSeatsCriteriaSO bookingCriteria) {
        this.bookingCriteria = bookingCriteria;
    }

    /**
     * Returns the stored map itself, so changes made through it change this view model.
     */
    public LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> getFlightSegmentList() {
        return flightSegmentList;
    }

    public void setFlightSegmentList(LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentList) {
        this.flightSegmentList = flightSegmentList;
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

    public String getESACharge() {
        return ESACharge;
    }

    public void setESACharge(String eSACharge) {
        ESACharge = eSACharge;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public LinkedHashMap<String, SeatVerbiageSO> getAirlinesVerbiageList() {
        return airlinesVerbiageList;
    }

    public void setAirlinesVerbiageList(LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList) {
        this.airlinesVerbiageList = airlinesVerbiageList;
    }

    /**
     * The booking's record locator, when the seats are picked after booking.
     */
    private String recordLocator;

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }
}

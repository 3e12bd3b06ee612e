/*
 * Holds what a seat map lookup returns, along with the booking context it was shown in: flight
 * details, passengers, paid seat offers, the seat listing, currency details, generic seat
 * preferences, and payment and flow flags. Apart from the constructor, every member is a plain
 * accessor that stores or returns the reference it is given, with no copying or checks. It keeps
 * its own link to a SeatMapRequestSO and its own copies of flags that also exist on
 * SeatMapDataViewModelSO; neither class updates the other.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; changing
 * members changes it, and earlier serialized copies no longer load.
 */
public class SeatMapResultModel implements Serializable {

    private float ESACharge;
    private String bookingGUID;
    private String cardType;
    private CurrencyDetailSO currencyDetailSO;
    private ArrayList<FareLogixPaidSeatDetailsSO> fareLogixPaidSeatsList;
    private ArrayList<FlightDetailSO> flightDetailsList;
    private ArrayList<String> generic_pax_seat_pref;
    private boolean isBookingSeatsForFirstTime;
    private boolean isFromCMB;
    private boolean isInsuranceAdded;
    private boolean isPostBooking;
    private boolean isPostBookingSeatMap;
    private boolean isTravelAssistSelected;
    private String partialCardNumber;
    private ArrayList<PassengerDetailsSO> passengerList;
    /**
     * Typed Object, so serialization fails at runtime if the stored value is not Serializable.
     */
    private Object previousScreenDataModel;
    private SelectedSeatModel seatListingDetails;
    private SeatMapRequestSO seatMapRequestSO;
    /**
     * Independent of the totalFlightSegments fields on SeatMapDataViewModelSO and
     * SeatMapRequestSO.
     */
    private int totalFlightSegment;

    /**
     * Only passengerList and generic_pax_seat_pref get empty lists here. The flight details and
     * paid seat lists stay null until set, so code reading them must check for null, while the two
     * initialized lists can be added to at once.
     */
    public SeatMapResultModel() {
        this.passengerList = new ArrayList<>();
        this.generic_pax_seat_pref = new ArrayList<>();
    }

    public Object getPreviousScreenDataModel() {
        return previousScreenDataModel;
    }

    public void setPreviousScreenDataModel(Object previousScreenDataModel) {
        this.previousScreenDataModel = previousScreenDataModel;
    }

    public boolean getFromCMB() {
        return this.isFromCMB;
    }

    public void setFromCMB(boolean isFromCMB) {
        this.isFromCMB = isFromCMB;
    }

    public boolean getPostBooking() {
        return this.isPostBooking;
    }

    public void setPostBooking(boolean isPostBooking) {
        this.isPostBooking = isPostBooking;
    }

    public ArrayList<FareLogixPaidSeatDetailsSO> getFareLogixPaidSeatsList() {
        return fareLogixPaidSeatsList;
    }

    public void setFareLogixPaidSeatsList(ArrayList<FareLogixPaidSeatDetailsSO> fareLogixPaidSeatsList) {
        this.fareLogixPaidSeatsList = fareLogixPaidSeatsList;
    }

    public boolean getTravelAssistSelected() {
        return this.isTravelAssistSelected;
    }

    public void setTravelAssistSelected(boolean isTravelAssistSelected) {
        this.isTravelAssistSelected = isTravelAssistSelected;
    }

    public float getESACharge() {
        return this.ESACharge;
    }

    public void setESACharge(float ESACharge) {
        this.ESACharge = ESACharge;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPartialCardNumber() {
        return this.partialCardNumber;
    }

    public void setPartialCardNumber(String partialCardNumber) {
        this.partialCardNumber = partialCardNumber;
    }

    public boolean getBookingSeatsForFirstTime() {
        return this.isBookingSeatsForFirstTime;
    }

    public void setBookingSeatsForFirstTime(boolean isBookingSeatsForFirstTime) {
        this.isBookingSeatsForFirstTime = isBookingSeatsForFirstTime;
    }

    public int getTotalFlightSegment() {
        return this.totalFlightSegment;
    }

    public void setTotalFlightSegment(int totalFlightSegment) {
        this.totalFlightSegment = totalFlightSegment;
    }

    public String getBookingGUID() {
        return this.bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public ArrayList<FlightDetailSO> getFlightDetailsList() {
        return this.flightDetailsList;
    }

    public void setFlightDetailsList(ArrayList<FlightDetailSO> flightDetailsObject) {
        this.flightDetailsList = flightDetailsObject;
    }

    public ArrayList<PassengerDetailsSO> getPassengerList() {
        return this.passengerList;
    }

    /**
     * Replaces the list made by the constructor; passing null makes getPassengerList return null
     * from then on.
     */
    public void setPassengerList(ArrayList<PassengerDetailsSO> passengerObject) {
        this.passengerList = passengerObject;
    }

    public SelectedSeatModel getSeatListingDetails() {
        return this.seatListingDetails;
    }

    public void setSeatListingDetails(SelectedSeatModel seatListingObject) {
        this.seatListingDetails = seatListingObject;
    }

    public void setCurrencyDetailSO(CurrencyDetailSO currencyDetailsSO) {
        this.currencyDetailSO = currencyDetailsSO;
    }

    /**
     * Returns the live list, so items added through it are stored here; it is non-null unless
     * setGenericPaxSeatPref was given null.
     */
    public ArrayList<String> getGenericPaxSeatPref() {
        return this.generic_pax_seat_pref;
    }

    public void setGenericPaxSeatPref(ArrayList<String> generic_pax_seat_pref) {
        this.generic_pax_seat_pref = generic_pax_seat_pref;
    }

    /**
     * isPostBookingSeatMap is a separate flag from isPostBooking; each has its own setter, and
     * neither sets the other.
     */
    public boolean getPostBookingSeatMap() {
        return this.isPostBookingSeatMap;
    }

    public void setPostBookingSeatMap(boolean isPostBookingSeatMap) {
        this.isPostBookingSeatMap = isPostBookingSeatMap;
    }

    public SeatMapRequestSO getSeatMapRequestSO() {
        return this.seatMapRequestSO;
    }

    public void setSeatMapRequestSO(SeatMapRequestSO seatMapRequestSO) {
        this.seatMapRequestSO = seatMapRequestSO;
    }

    public boolean getInsuranceAdded() {
        return this.isInsuranceAdded;
    }

    public void setInsuranceAdded(boolean insuranceAdded) {
        this.isInsuranceAdded = insuranceAdded;
    }
}

/*
 * Carries the state of one seat map screen from step to step: booking and payment details, flags
 * for how the screen was reached, the request that produced the map and the result it returned.
 * Each accessor only reads or writes one field, with no checks or derived values, so callers must
 * keep related values in step themselves. It holds a SeatMapRequestSO and a SeatMapResultModel,
 * and SeatMapRequestSO in turn keeps a map of these objects. A graph of them can therefore point
 * back to itself; Java serialization writes each shared object once and restores the same links.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapDataViewModelSO implements Serializable {

    /**
     * Fixed at 1 so that compatible edits to the class do not by themselves make earlier
     * serialized copies unreadable; changing this value does.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    float ESACharge;
    String bookingGUID;
    String cardType;
    boolean isBookingSeatsForFirstTime;
    boolean isFromCMB;
    boolean isPostBooking;
    boolean isTravelAssistSelected;
    String partialCardNumber;
    ArrayList<SelectedFlightSeatSO> preBookingSelectedSeats;
    /**
     * Typed Object so that any earlier screen's model fits here; serializing this object fails
     * with NotSerializableException if the stored value is not Serializable, and the compiler
     * cannot check that.
     */
    Object previousScreenDataModel;
    SeatMapRequestSO seatMapRequestSO;
    /**
     * ESACharge, bookingGUID, cardType, partialCardNumber and the flags also exist on
     * SeatMapResultModel as separate fields, so setting one copy leaves the other unchanged.
     */
    SeatMapResultModel seatMapResultObject;
    SeatVerbiageSO seatVerbiageDataSO;
    /**
     * Independent of the segment totals kept on SeatMapRequestSO and SeatMapResultModel; nothing
     * here copies one into another.
     */
    int totalFlightSegments;
    /**
     * Starts as an empty string rather than null, so getGuid returns a non-null value unless
     * setGuid is given null.
     */
    private String guid = "";
    private boolean isTravelProtectionAccepted = false;
    private boolean isPreviousSagment = false;
    /**
     * Stored by reference: setTravelers keeps the caller's list and getTravelers hands back that
     * same list, so a change made on either side shows on both.
     */
    private ArrayList<AirTravelerDataCriteria> travelers;

    public ArrayList<AirTravelerDataCriteria> getTravelers() {
        return travelers;
    }

    public void setTravelers(ArrayList<AirTravelerDataCriteria> travelers) {
        this.travelers = travelers;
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

    public int getTotalFlightSegments() {
        return this.totalFlightSegments;
    }

    public void setTotalFlightSegments(int totalFlightSegments) {
        this.totalFlightSegments = totalFlightSegments;
    }

    public String getBookingGUID() {
        return this.bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public SeatMapResultModel getSeatMapResultObject() {
        return this.seatMapResultObject;
    }

    public void setSeatMapResultObject(SeatMapResultModel seatMapResultObject) {
        this.seatMapResultObject = seatMapResultObject;
    }

    public SeatVerbiageSO getSeatVerbiageDataSO() {
        return this.seatVerbiageDataSO;
    }

    public void setSeatVerbiageDataSO(SeatVerbiageSO seatVerbiageObject) {
        this.seatVerbiageDataSO = seatVerbiageObject;
    }

    /**
     * Returns the stored list itself, not a copy; the field has no default, so this is null until
     * a list is assigned.
     */
    public ArrayList<SelectedFlightSeatSO> getPreBookingSelectedSeats() {
        return this.preBookingSelectedSeats;
    }

    public void setPreBookingSelectedSeats(ArrayList<SelectedFlightSeatSO> preBookingSelectedSeats) {
        this.preBookingSelectedSeats = preBookingSelectedSeats;
    }

    public SeatMapRequestSO getSeatMapRequestSO() {
        return this.seatMapRequestSO;
    }

    public void setSeatMapRequestSO(SeatMapRequestSO seatMapRequestSO) {
        this.seatMapRequestSO = seatMapRequestSO;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public boolean getTravelProtectionAccepted() {
        return this.isTravelProtectionAccepted;
    }

    public void setTravelProtectionAccepted(boolean travelProtectionAccepted) {
        this.isTravelProtectionAccepted = travelProtectionAccepted;
    }

    public void setPreviousSagment(boolean previousSagment) {
        this.isPreviousSagment = previousSagment;
    }

    public String getGuid() {
        return guid;
    }
}

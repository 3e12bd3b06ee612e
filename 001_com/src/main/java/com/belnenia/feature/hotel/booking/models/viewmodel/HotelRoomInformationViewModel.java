/*
 * Describes one hotel room offer for display. It holds names and descriptions, codes and key, the
 * cancellation policy, bed type, availability and visibility flags, paid nights, rate totals and
 * per-night averages, per-day rates and amenity texts. Values are stored as set; the averages,
 * totals and daily list are not derived from each other here, so keeping them consistent is up to
 * the code that fills the object. Lists are kept as the caller passes them, by reference, not
 * copied.
 */
package com.belnenia.feature.hotel.booking.models.viewmodel;

import com.belnenia.feature.hotel.booking.models.datamodel.RoomDailyRatesDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * This model represent hotel room information view model.
 */
public class HotelRoomInformationViewModel implements Serializable
{
    /**
     * Null until set, like each String field in this class.
     */
    String promoTitle;

    String roomName;

    String roomDescription;

    String ratePlanDescription;

    /**
     * The room code, room key and rate type code are separate values, each with its own accessors,
     * and nothing here enforces a relation between them.
     */
    String roomCode,roomKey, roomRateTypeCode;

    String roomPromotionalDesc;

    String roomCancelPolicy;

    String roomRateDescription;

    String roomBedType;

    /**
     * Both default to false, so a new room reads as unavailable and hidden until its setters run.
     */
    boolean isAvailable, isVisible;

    /**
     * Stored as given with no range check; it stays 0 until set.
     */
    int noOfPaidNights;

    /**
     * All five amounts are floats that default to 0. The original and display average nightly
     * rates sit side by side, for example 120.0 original and 100.0 display, and nothing here
     * checks that the display rate is not above the original.
     */
    float totalBaseRate,totalTax,originalAverageNightlyRate, displayAverageNightlyRate, extraPersonFees;

    /**
     * Null until set, since no list is created here; each entry holds one dated rate.
     */
    List<RoomDailyRatesDataModel> roomDailyRatesList;

    /**
     * Amenity texts; null until set rather than an empty list.
     */
    List<String> roomAmenityInfoList;

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getRoomRateTypeCode() {
        return roomRateTypeCode;
    }

    public void setRoomRateTypeCode(String roomRateTypeCode) {
        this.roomRateTypeCode = roomRateTypeCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public String getRatePlanDescription() {
        return ratePlanDescription;
    }

    public void setRatePlanDescription(String ratePlanDescription) {
        this.ratePlanDescription = ratePlanDescription;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public String getRoomPromotionalDesc() {
        return roomPromotionalDesc;
    }

    public void setRoomPromotionalDesc(String roomPromotionalDesc) {
        this.roomPromotionalDesc = roomPromotionalDesc;
    }

    public String getRoomCancelPolicy() {
        return roomCancelPolicy;
    }

    public void setRoomCancelPolicy(String roomCancelPolicy) {
        this.roomCancelPolicy = roomCancelPolicy;
    }

    public String getRoomBedType() {
        return roomBedType;
    }

    public void setRoomBedType(String roomBedType) {
        this.roomBedType = roomBedType;
    }

    public void setRoomRateDescription(String roomRateDescription)
    {
        this.roomRateDescription = roomRateDescription;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getNoOfPaidNights() {
        return noOfPaidNights;
    }

    public void setNoOfPaidNights(int noOfPaidNights) {
        this.noOfPaidNights = noOfPaidNights;
    }

    public float getOriginalAverageNightlyRate() {
        return originalAverageNightlyRate;
    }

    public void setOriginalAverageNightlyRate(float originalAverageNightlyRate) {
        this.originalAverageNightlyRate = originalAverageNightlyRate;
    }

    public float getDisplayAverageNightlyRate() {
        return displayAverageNightlyRate;
    }

    public void setDisplayAverageNightlyRate(float displayAverageNightlyRate) {
        this.displayAverageNightlyRate = displayAverageNightlyRate;
    }

    public float getTotalBaseRate() {
        return totalBaseRate;
    }

    public void setTotalBaseRate(float totalBaseRate) {
        this.totalBaseRate = totalBaseRate;
    }

    public float getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }

    public float getExtraPersonFees() {
        return extraPersonFees;
    }

    public void setExtraPersonFees(float extraPersonFees) {
        this.extraPersonFees = extraPersonFees;
    }

    public List<RoomDailyRatesDataModel> getRoomDailyRatesList() {
        return roomDailyRatesList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public void setRoomDailyRatesList(List<RoomDailyRatesDataModel> roomDailyRatesList) {
        this.roomDailyRatesList = roomDailyRatesList;
    }

    public List<String> getRoomAmenityInfoList() {
        return roomAmenityInfoList;
    }

    /**
     * Stores the caller's list by reference as well, so later changes to it show through the
     * getter.
     */
    public void setRoomAmenityInfoList(List<String> roomAmenityInfoList) {
        this.roomAmenityInfoList = roomAmenityInfoList;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}

/*
 * Holds one traveller's seat on one segment: the passenger, price parts, status, seat number, seat
 * type and paid-seat type. setSeatNo sets a flag saying whether a real seat was given, and
 * getSeatType reads that flag, so setSeatNo must run before getSeatType for the right label.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class TravellerSeatDetailsSO implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * An anonymous ArrayList subclass filled in its initializer; setSeatNo matches with equals, so
     * matching is case-sensitive and "st" counts as a real seat.
     */
    ArrayList<String> noShowSeatNumber = new ArrayList<String>() {
        {
            add("ST");
            add("NSSA");
            add("NSSW");
            add("AS");
        }
    };

    PassengerDetailsSO travellerDetails;
    float basePrice;
    float tax;
    float totalAmount;
    String seatStatus;
    String seatNo;
    String seatType;
    String paidSeatType;
    int segmentId;
    boolean seatNumberAssigned;

    public TravellerSeatDetailsSO()
    {
        // Until setSeatNo runs, a seat type of Na reads as Not Assigned.
        seatNumberAssigned = false;
    }

    public String getPaidSeatType() {
        return paidSeatType;
    }

    public void setPaidSeatType(String paidSeatType) {
        this.paidSeatType = paidSeatType;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public PassengerDetailsSO getTravellerDetails() {
        return travellerDetails;
    }

    public void setTravellerDetails(PassengerDetailsSO travellerDetails) {
        this.travellerDetails = travellerDetails;
    }

    public String getSeatNo() {
        return seatNo;
    }

    // If Seat Number is ST, NSSA, NSSW or AS, it is stored as an empty string and marked as not assigned.
    public void setSeatNo(String seatNo) {

        // A null seat number is not in the list, so it is stored as null and marked assigned.
        if (noShowSeatNumber.contains(seatNo)) {
            seatNumberAssigned = false;
            seatNo = "";
        } else {
            seatNumberAssigned = true;
        }
        this.seatNo = seatNo;
    }

    public String getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        this.seatStatus = seatStatus;
    }

    // If seatType is Na, it becomes Not Assigned when no seat number is assigned, otherwise an empty string.
    public String getSeatType() {

        // The getter overwrites the field, so after one call the Na value is gone and a later
        // setSeatNo cannot change the label; a null seatType throws NullPointerException.
        if (seatType.equalsIgnoreCase("Na")) {
            if (!seatNumberAssigned)
                seatType = "Not Assigned";
            else
                seatType = "";
        }
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }
}

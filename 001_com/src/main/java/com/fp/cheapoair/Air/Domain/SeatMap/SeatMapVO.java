/*
 * Combines an FPSeatMap with its travelers, flight details, a list of changed selection items, a
 * GUID and a booked flag. The constructor fills the three lists with empty ones, while fpSeatMap
 * and GUID stay null until set.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapVO implements Serializable {

    private static final long serialVersionUID = -6601088374670748291L;

    private FPSeatMap fpSeatMap;
    private ArrayList<Traveler> travelers;
    private ArrayList<FPFlightDetail> flightDetails;
    /**
     * Each changedList entry is a PassengerSelectItemVO with its own old and new seat and ASSIGN
     * or REASSIGN status. The list is returned by reference, so callers append to it directly.
     */
    private ArrayList<PassengerSelectItemVO> changedList;
    private String GUID;
    /**
     * Set explicitly to false, which is also the Java default for a boolean field.
     */
    private boolean isBooked = false;

    public SeatMapVO() {
        setTravelers(new ArrayList<Traveler>());
        setFlightDetails(new ArrayList<FPFlightDetail>());
        setChangedList(new ArrayList<PassengerSelectItemVO>());
    }

    public void setFpSeatMap(FPSeatMap fpSeatMap) {
        this.fpSeatMap = fpSeatMap;
    }

    public FPSeatMap getFpSeatMap() {
        return fpSeatMap;
    }

    public void setTravelers(ArrayList<Traveler> travelers) {
        this.travelers = travelers;
    }

    public ArrayList<Traveler> getTravelers() {
        return travelers;
    }

    public void setFlightDetails(ArrayList<FPFlightDetail> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public ArrayList<FPFlightDetail> getFlightDetails() {
        return flightDetails;
    }

    public void setChangedList(ArrayList<PassengerSelectItemVO> changedList) {
        this.changedList = changedList;
    }

    public ArrayList<PassengerSelectItemVO> getChangedList() {
        return changedList;
    }

    public void setGUID(String gUID) {
        GUID = gUID;
    }

    public String getGUID() {
        return GUID;
    }

    public void setBooked(boolean isBooked) {
        this.isBooked = isBooked;
    }

    public boolean isBooked() {
        return isBooked;
    }
}

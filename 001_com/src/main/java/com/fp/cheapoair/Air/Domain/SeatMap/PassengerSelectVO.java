/*
 * Gathers the parts of a passenger selection: per-traveler selection items, the traveler list, the
 * SeatMapVO they belong to, and the chosen seat's type and name.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerSelectVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<PassengerSelectItemVO> passengerSelectItems;
    private ArrayList<Traveler> travelers;
    private SeatMapVO seatMapVO;
    /**
     * seatType and seatName are free strings; nothing here checks them against the seat map.
     */
    private String seatType;
    private String seatName;

    /**
     * Only passengerSelectItems is created here. travelers and seatMapVO stay null until set, so
     * callers must check them before use.
     */
    public PassengerSelectVO() {
        setPassengerSelectItems(new ArrayList<PassengerSelectItemVO>());
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setPassengerSelectItems(ArrayList<PassengerSelectItemVO> passengerSelectItems) {
        this.passengerSelectItems = passengerSelectItems;
    }

    /**
     * Returns the internal list itself, so items the caller adds become part of this object.
     */
    public ArrayList<PassengerSelectItemVO> getPassengerSelectItems() {
        return passengerSelectItems;
    }

    public void setTravelers(ArrayList<Traveler> travelers) {
        this.travelers = travelers;
    }

    public ArrayList<Traveler> getTravelers() {
        return travelers;
    }

    public void setSeatMapVO(SeatMapVO seatMapVO) {
        this.seatMapVO = seatMapVO;
    }

    public SeatMapVO getSeatMapVO() {
        return seatMapVO;
    }

}

/*
 * Holds the state of one seat-map screen: the passengers who need seats, one selected flag per
 * passenger, and maps from integer keys to seat labels and to the chosen cell descriptors. The
 * constructor filters the booking's passengers and then sizes the flag array to match, so array
 * index i refers to passengerList entry i.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import com.belnenia.feature.other.other.model.bookingnextseatmap.SeatMapColumnCellViewDescriptor;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SeatMapChildScreenViewModel implements Serializable{
    private SeatMapColumnCellViewDescriptor descriptor;
    private HashMap<Integer, String> seatSelectedMap = new HashMap<>();
    private HashMap<Integer, SeatMapColumnCellViewDescriptor> selectedDescriptors = new HashMap<>();
    private ArrayList<PassengerDetailsSO> passengerList = new ArrayList<>();
    private boolean[] isSeatSelectedForPassenger ;

    /**
     * Returns the live map rather than a copy, so a caller's put or remove changes this screen's
     * state directly; getSeatSelectedMap works the same way.
     */
    public HashMap<Integer, SeatMapColumnCellViewDescriptor> getSelectedDescriptors() {
        return selectedDescriptors;
    }

    public SeatMapChildScreenViewModel(ArrayList<PassengerDetailsSO> flightBookingPassengerList) {
        // Lap infants get no seat of their own
        for(PassengerDetailsSO passengerDetailsSO : flightBookingPassengerList) {
            // The match ignores case, so any casing of the lap-infant type is dropped; a passenger
            // whose getPaxType returns null throws NullPointerException here.
            if(!passengerDetailsSO.getPaxType().equalsIgnoreCase("INFANTINLAP")){
                passengerList.add(passengerDetailsSO);
            }
        }
        // Sized after filtering: for adult, child and lap infant the list holds 2 passengers and
        // the array is [false, false]. Nothing here resizes the array if the list later changes
        // through its getter.
        isSeatSelectedForPassenger = new boolean[passengerList.size()];
    }



    public ArrayList<PassengerDetailsSO> getPassengerList() {
        return passengerList;
    }

    public SeatMapColumnCellViewDescriptor getDescriptor() {
        return descriptor;
    }

    public HashMap<Integer, String> getSeatSelectedMap() {
        return seatSelectedMap;
    }

    public boolean[] getIsSeatSelectedForPassenger() {
        return isSeatSelectedForPassenger;
    }

    public void setDescriptor(SeatMapColumnCellViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}

/*
 * Response holding booked-seat details: a CA status string, an ESA charge string, a list of
 * FlightDetailSO and a list of PassengerDetailsSO. Each field is read and written through plain
 * accessors that pass references through unchanged. The lists are null until set.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class BookedSeatsDetailResponseSO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CAStatus;
    /**
     * A String here while BookingParamSO stores ESACharge as a float; moving it across needs
     * Float.parseFloat, which throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    private String ESACharge;
    private ArrayList<FlightDetailSO> flightDetails;
    private ArrayList<PassengerDetailsSO> passengerDetails;

    public String getCAStatus() {
        return this.CAStatus;
    }

    public void setCAStatus(String caStatus) {
        this.CAStatus = caStatus;
    }

    public String getESACharge() {
        return this.ESACharge;
    }

    public void setESACharge(String esaCharge) {
        this.ESACharge = esaCharge;
    }

    public ArrayList<FlightDetailSO> getFlightDetails() {
        return this.flightDetails;
    }

    public void setFlightDetails(ArrayList<FlightDetailSO> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public ArrayList<PassengerDetailsSO> getPassengerDetails() {
        return this.passengerDetails;
    }

    public void setPassengerDetails(ArrayList<PassengerDetailsSO> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }
}

/*
 * Holds a summary of one booking as eleven string fields, each with a plain getter and setter. No
 * value is parsed, validated or derived, so dates such as BookedOn and DepartureDateTime stay in
 * whatever text format the source delivered.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class LatestBookingDetailsVO implements Serializable {

    private String AirlineName;
    /**
     * BookedOn and DepartureDateTime are plain strings, so sorting or comparing bookings by date
     * needs parsing first; compared as text, they order by characters only.
     */
    private String BookedOn;
    private String BookingGUID;
    private String BookingNumber;
    private String DepartureDateTime;
    /**
     * Email is stored without any format check.
     */
    private String Email;
    private String FromCity;
    private String PNR;
    private String ToCity;
    private String TravellerName;
    /**
     * ExtensionData is an opaque string, stored and returned unchanged.
     */
    private String ExtensionData;

    public String getExtensionData() {
        return ExtensionData;
    }

    public void setExtensionData(String extensionData) {
        this.ExtensionData = extensionData;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public void setAirlineName(String airlineName) {
        this.AirlineName = airlineName;
    }

    public String getBookedOn() {
        return BookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.BookedOn = bookedOn;
    }

    public String getBookingGUID() {
        return BookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.BookingGUID = bookingGUID;
    }

    public String getBookingNumber() {
        return BookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.BookingNumber = bookingNumber;
    }

    public String getDepartureDateTime() {
        return DepartureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.DepartureDateTime = departureDateTime;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getFromCity() {
        return FromCity;
    }

    public void setFromCity(String fromCity) {
        this.FromCity = fromCity;
    }

    public String getPNR() {
        return PNR;
    }

    /**
     * The setter accepts any string, null included, and stores it as given; the same holds for
     * every setter in this class.
     */
    public void setPNR(String pNR) {
        this.PNR = pNR;
    }

    public String getToCity() {
        return ToCity;
    }

    public void setToCity(String toCity) {
        this.ToCity = toCity;
    }

    public String getTravellerName() {
        return TravellerName;
    }

    public void setTravellerName(String travellerName) {
        this.TravellerName = travellerName;
    }

}

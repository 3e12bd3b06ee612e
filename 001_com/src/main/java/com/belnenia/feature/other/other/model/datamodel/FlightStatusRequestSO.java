/*
 * Collects the criteria of a flight status lookup: airline, flight number, airports, dates and
 * time window. It also holds screen state, such as whether this is a refresh, whether it is
 * post-booking, and which list item was tapped. It is a Serializable bean whose only logic is
 * setDepartureDateFromDate, which formats a Date into the departureDate string. Dates are kept
 * twice, as strings and as Calendar objects, and the two are set independently with nothing
 * keeping them in step.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlightStatusRequestSO implements Serializable {
    /**
     * String fields start empty rather than null, so their getters return "" until a setter is
     * called. startTime and hourWindow have no initializer and start null.
     */
    private String airlineCode = "";
    private String departureDate = "";
    private String arrivalDate = "";
    private String flightNumber = "";
    private String departAirportCode = "";
    private String arrivalAirportCode = "";
    private boolean isDataRefresh=false;
    private boolean isPostBooking=false;
    /**
     * Calendar copies of the dates, null until set. setDepartureDateFromDate updates only the
     * string, not departureDateObj.
     */
    private Calendar departureDateObj=null;
    private Calendar arrivalDateObj=null;
    /**
     * Stays -1 until a position is set, which is below any valid list index, since those start at
     * 0.
     */
    private int clickedItemPosition=-1;

    public int getClickedItemPosition() {
        return clickedItemPosition;
    }

    public void setClickedItemPosition(int clickedItemPosition) {
        this.clickedItemPosition = clickedItemPosition;
    }

    public Calendar getArrivalDateObj() {
        return arrivalDateObj;
    }

    public void setArrivalDateObj(Calendar arrivalDateObj) {
        this.arrivalDateObj = arrivalDateObj;
    }

    public Calendar getDepartureDateObj() {
        return departureDateObj;
    }

    public void setDepartureDateObj(Calendar departureDateObj) {
        this.departureDateObj = departureDateObj;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    private String startTime;
    private String hourWindow;
    private int flightStatusType;


    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Formats as a two-digit month, two-digit day and four-digit year joined by hyphens, in the
     * JVM's default time zone. A new formatter is built on each call, so no instance is shared;
     * this matters because SimpleDateFormat is not thread-safe.
     */
    public void setDepartureDateFromDate(Date date) {
        String pattern = "MM-dd-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        this.departureDate = simpleDateFormat.format(date);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public boolean isDataRefresh() {
        return isDataRefresh;
    }

    public void setDataRefresh(boolean dataRefresh) {
        isDataRefresh = dataRefresh;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getHourWindow() {
        return hourWindow;
    }

    public void setHourWindow(String hourWindow) {
        this.hourWindow = hourWindow;
    }

    public int getFlightStatusType() {
        return flightStatusType;
    }

    public void setFlightStatusType(int flightStatusType) {
        this.flightStatusType = flightStatusType;
    }

    /**
     * Whether the request asks for every flight matching it rather than one.
     */
    private boolean multipleFlights;

    public boolean isMultipleFlights() {
        return multipleFlights;
    }

    public void setMultipleFlights(boolean multipleFlights) {
        this.multipleFlights = multipleFlights;
    }
}

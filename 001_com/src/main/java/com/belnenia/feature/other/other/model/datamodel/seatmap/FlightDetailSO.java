/*
 * Per-segment flight data used for seat selection: airline, class, city codes, operator, ids,
 * dates, booked seats, a SeatMapSO, pre-seat engine results and carrier info. The constructor
 * creates an empty booked-seat list and a new SeatMapSO, so both start non-null. carrierInfo stays
 * null until setCarrierInfo is called.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class FlightDetailSO implements Serializable 
{
    String AirLineName;
    String FlightClass;
    String DepartureCityCode;
    String ArrivalCityCode;	
    String OperatedBy;
    ArrayList<BookedSeatSO> bookedSeats;
    /**
     * These three ids are int and default to 0 until set.
     */
    int SegmentId;
    int FlightNumber;
    int TransactionId;
    /**
     * The setters and getDepartureDate keep and return the same Date object, so changing a
     * returned Date changes this object. ArrivalDate has no getter.
     */
    Date DepartureDate;
    Date ArrivalDate;
    SeatMapSO seatMapSO;
    
    
    /**
     * Pre-seat engine results are stored as a response string, a float charge and a currency
     * string, and all three have setters only.
     */
    String PreSeatEngineResponded;
    float PreSeatESACharge;
    String PreSeatCurrency;
	
    
	public void setPreSeatCurrency(String preSeatCurrency) {
		PreSeatCurrency = preSeatCurrency;
	}
	public void setPreSeatEngineResponded(String preSeatEngineResponded) {
		PreSeatEngineResponded = preSeatEngineResponded;
	}
	public void setPreSeatESACharge(float preSeatESACharge) {
		PreSeatESACharge = preSeatESACharge;
	}
	public String getAirLineName() {
		return AirLineName;
	}
	public void setAirLineName(String airLineName) {
		AirLineName = airLineName;
	}

	public String getArrivalCityCode() {
		return ArrivalCityCode;
	}
	public void setArrivalCityCode(String arrivalCityCode) {
		ArrivalCityCode = arrivalCityCode;
	}
	public String getDepartureCityCode() {
		return DepartureCityCode;
	}
	public void setDepartureCityCode(String departureCityCode) {
		DepartureCityCode = departureCityCode;
	}
	public String getOperatedBy() {
		return OperatedBy;
	}
	public void setOperatedBy(String operatedBy) {
		OperatedBy = operatedBy;
	}
	public ArrayList<BookedSeatSO> getBookedSeats() {
		return bookedSeats;
	}
	/**
	 * Replaces the list made by the constructor; passing null makes getBookedSeats return null.
	 */
	public void setBookedSeats(ArrayList<BookedSeatSO> bookedSeats) {
		this.bookedSeats = bookedSeats;
	}
	public int getSegmentId() {
		return SegmentId;
	}
	public void setSegmentId(int segmentId) {
		SegmentId = segmentId;
	}
	public int getFlightNumber() {
		return FlightNumber;
	}
	public void setFlightNumber(int flightNumber) {
		FlightNumber = flightNumber;
	}
	public int getTransactionId() {
		return TransactionId;
	}
	public void setTransactionId(int transactionId) {
		TransactionId = transactionId;
	}
	public void setArrivalDate(Date arrivalDate) {
		ArrivalDate = arrivalDate;
	}
	public void setDepartureDate(Date departureDate) {
		DepartureDate = departureDate;
	}

	
	public SeatMapSO getSeatMapSO() {
		return seatMapSO;
	}

	/**
	 * Drops the SeatMapSO created by the constructor and stores the argument as given, including
	 * null.
	 */
	public void setSeatMapSO(SeatMapSO seatMapSO) {
		this.seatMapSO = seatMapSO;
	}
	
	public void setFlightClass(String flightClass) {
		FlightClass = flightClass;
	}
    
    public FlightDetailSO()
    {
    	bookedSeats = new ArrayList<BookedSeatSO>();
    	seatMapSO =new SeatMapSO();
    
    }

    public Date getDepartureDate() {
        return DepartureDate;
    }

    /**
     * The operating carrier and its seat rules.
     */
    private CarrierInfoSO carrierInfo;

    public CarrierInfoSO getCarrierInfo() {
        return carrierInfo;
    }

    public void setCarrierInfo(CarrierInfoSO carrierInfo) {
        this.carrierInfo = carrierInfo;
    }
}

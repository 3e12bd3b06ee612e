package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * One flight leg. The nested parts are held by reference as passed, not copied, so later changes
 * to them show up here. Each part stays null until its setter is called, and readers must allow
 * for that.
 */
public class FlightSegmentVO implements Serializable {

	/** The departure airport. */
	DepartureAirportVO departureAirportVO;

	/** The arrival airport. */
	ArrivalAirportVO arrivalAirportVO;

	/** The equipment. */
	EquipmentVO equipmentVO;

	/** The flight cabin. */
	FlightCabinVO flightCabinVO;

	/** The flight class. */
	FlightClassVO flightClassVO;

	/** The marketing airline. */
	MarketingAirlineVO marketingAirlineVO;

	/** The operated by airline. */
	OperatedByAirlineVO operatedByAirlineVO;

	/** The flight. */
	FlightVO flightVO;

	/** The air. */
	AirlineVO airlineVO;

	/** The Flight Number. */
	String FlightNumber;

	/** The Departure Date Time. */
	String DepartureDateTime;

	/** The Arrival Date time. */
	String ArrivalDateTime;

	/** The Flight Duration. */
	String FlightDuration;

	/** The FD type. */
	String FDType;

	/** The Stop Quantity. */
	String StopQuantity;

	/** The RPH. */
	String RPH;

	/** The opaque. */
	boolean isOpaque;

	/** The baggage alert. */
	boolean baggageAlert;

	/** The opaque type. */
	int OpaqueType;

	/**
	 * Checks if is opaque.
	 * 
	 * @return true, if is opaque
	 */
	public boolean isOpaque() {
		// Reads the field isOpaque. The method shares its name, and setOpaque is what writes the
		// field.
		return isOpaque;
	}

	/**
	 * Sets the opaque.
	 * 
	 * @param isOpaque
	 *            the new opaque
	 */
	public void setOpaque(boolean isOpaque) {
		this.isOpaque = isOpaque;
	}

	/**
	 * Gets the opaque type.
	 * 
	 * @return the opaque type
	 */
	public int getOpaqueType() {
		// Returns 0 until setOpaqueType is called. It is set independently of isOpaque.
		return OpaqueType;
	}

	/**
	 * Sets the opaque type.
	 * 
	 * @param opaqueType
	 *            the new opaque type
	 */
	public void setOpaqueType(int opaqueType) {
		OpaqueType = opaqueType;
	}

	/**
	 * Sets the departure airport vo.
	 * 
	 * @param departureAirportVO
	 *            the new departure airport vo
	 */
	public void setDepartureAirportVO(DepartureAirportVO departureAirportVO) {
		this.departureAirportVO = departureAirportVO;
	}

	/**
	 * Gets the departure airport vo.
	 * 
	 * @return the departure airport vo
	 */
	public DepartureAirportVO getDepartureAirportVO() {
		return departureAirportVO;
	}

	/**
	 * Sets the arrival airport vo.
	 * 
	 * @param arrivalAirportVO
	 *            the new arrival airport vo
	 */
	public void setArrivalAirportVO(ArrivalAirportVO arrivalAirportVO) {
		this.arrivalAirportVO = arrivalAirportVO;
	}

	/**
	 * Gets the arrival airport vo.
	 * 
	 * @return the arrival airport vo
	 */
	public ArrivalAirportVO getArrivalAirportVO() {
		return arrivalAirportVO;
	}

	/**
	 * Sets the equipment vo.
	 * 
	 * @param equipmentVO
	 *            the new equipment vo
	 */
	public void setEquipmentVO(EquipmentVO equipmentVO) {
		this.equipmentVO = equipmentVO;
	}

	/**
	 * Gets the equipment vo.
	 * 
	 * @return the equipment vo
	 */
	public EquipmentVO getEquipmentVO() {
		return equipmentVO;
	}

	/**
	 * Sets the flight cabin vo.
	 * 
	 * @param flightCabinVO
	 *            the new flight cabin vo
	 */
	public void setFlightCabinVO(FlightCabinVO flightCabinVO) {
		this.flightCabinVO = flightCabinVO;
	}

	/**
	 * Gets the flight cabin vo.
	 * 
	 * @return the flight cabin vo
	 */
	public FlightCabinVO getFlightCabinVO() {
		return flightCabinVO;
	}

	/**
	 * Sets the flight class vo.
	 * 
	 * @param flightClassVO
	 *            the new flight class vo
	 */
	public void setFlightClassVO(FlightClassVO flightClassVO) {
		this.flightClassVO = flightClassVO;
	}

	/**
	 * Gets the flightclass vo.
	 * 
	 * @return the flightclass vo
	 */
	public FlightClassVO getflightClassVO() {
		return flightClassVO;
	}

	/**
	 * Sets the marketing airline vo.
	 * 
	 * @param marketingAirlineVO
	 *            the new marketing airline vo
	 */
	public void setMarketingAirlineVO(MarketingAirlineVO marketingAirlineVO) {
		this.marketingAirlineVO = marketingAirlineVO;
	}

	/**
	 * Gets the marketing airline vo.
	 * 
	 * @return the marketing airline vo
	 */
	public MarketingAirlineVO getMarketingAirlineVO() {
		return marketingAirlineVO;
	}

	/**
	 * Sets the operated by airline vo.
	 * 
	 * @param operatedByAirlineVO
	 *            the new operated by airline vo
	 */
	public void setOperatedByAirlineVO(OperatedByAirlineVO operatedByAirlineVO) {
		this.operatedByAirlineVO = operatedByAirlineVO;
	}

	/**
	 * Gets the operated by airline vo.
	 * 
	 * @return the operated by airline vo
	 */
	public OperatedByAirlineVO getOperatedByAirlineVO() {
		return operatedByAirlineVO;
	}

	/**
	 * Sets the flight vo.
	 * 
	 * @param flightVO
	 *            the new flight vo
	 */
	public void setFlightVO(FlightVO flightVO) {
		this.flightVO = flightVO;
	}

	/**
	 * Gets the flight vo.
	 * 
	 * @return the flight vo
	 */
	public FlightVO getFlightVO() {
		return flightVO;
	}

	/**
	 * Sets the air vo.
	 * 
	 * @param airlineVO
	 *            the new air vo
	 */
	public void setAirlineVO(AirlineVO airlineVO) {
		// airlineVO is a separate field from marketingAirlineVO and operatedByAirlineVO. Setting
		// one does not fill the others.
		this.airlineVO = airlineVO;
	}

	/**
	 * Gets the air vo.
	 * 
	 * @return the air vo
	 */
	public AirlineVO getAirlineVO() {
		return airlineVO;
	}

	/**
	 * Sets the flight number.
	 * 
	 * @param FlightNumber
	 *            the new flight number
	 */
	public void setFlightNumber(String FlightNumber) {
		// The flight number is a String, so leading zeros or letters are kept as given.
		this.FlightNumber = FlightNumber;
	}

	/**
	 * Gets the flight number.
	 * 
	 * @return the flight number
	 */
	public String getFlightNumber() {
		return (this.FlightNumber);
	}

	/**
	 * Sets the departure date time.
	 * 
	 * @param DepartureDateTime
	 *            the new departure date time
	 */
	public void setDepartureDateTime(String DepartureDateTime) {
		// Date-times are stored as Strings as given. Nothing here parses them or checks that
		// arrival follows departure.
		this.DepartureDateTime = DepartureDateTime;
	}

	/**
	 * Gets the departure date time.
	 * 
	 * @return the departure date time
	 */
	public String getDepartureDateTime() {
		return (this.DepartureDateTime);
	}

	/**
	 * Sets the arrival date time.
	 * 
	 * @param ArrivalDateTime
	 *            the new arrival date time
	 */
	public void setArrivalDateTime(String ArrivalDateTime) {
		this.ArrivalDateTime = ArrivalDateTime;
	}

	/**
	 * Gets the arrival date time.
	 * 
	 * @return the arrival date time
	 */
	public String getArrivalDateTime() {
		return (this.ArrivalDateTime);
	}

	/**
	 * Sets the flight duration.
	 * 
	 * @param FlightDuration
	 *            the new flight duration
	 */
	public void setFlightDuration(String FlightDuration) {
		// Duration is not derived from the departure and arrival times. It is whatever was set and
		// may disagree with them.
		this.FlightDuration = FlightDuration;
	}

	/**
	 * Gets the flight duration.
	 * 
	 * @return the flight duration
	 */
	public String getFlightDuration() {
		return (this.FlightDuration);
	}

	/**
	 * Sets the fD type.
	 * 
	 * @param FDType
	 *            the new fD type
	 */
	public void setFDType(String FDType) {
		this.FDType = FDType;
	}

	/**
	 * Gets the fD type.
	 * 
	 * @return the fD type
	 */
	public String getFDType() {
		return (this.FDType);
	}

	/**
	 * Sets the stop quantity.
	 * 
	 * @param StopQuantity
	 *            the new stop quantity
	 */
	public void setStopQuantity(String StopQuantity) {
		// StopQuantity is a String here, while the option objects keep their own int stops. The
		// two are set separately.
		this.StopQuantity = StopQuantity;
	}

	/**
	 * Gets the stop quantity.
	 * 
	 * @return the stop quantity
	 */
	public String getStopQuantity() {
		return (this.StopQuantity);
	}

	/**
	 * Sets the rPH.
	 * 
	 * @param RPH
	 *            the new rPH
	 */
	public void setRPH(String RPH) {
		// RPH is kept as an opaque String and is not parsed or checked for uniqueness.
		this.RPH = RPH;
	}

	/**
	 * Gets the rPH.
	 * 
	 * @return the rPH
	 */
	public String getRPH() {
		return (this.RPH);
	}

	/**
	 * Returns false until setBaggageAlert(true) is called.
	 */
	public boolean isBaggageAlert() {
		return baggageAlert;
	}

	public void setBaggageAlert(boolean baggageAlert) {
		this.baggageAlert = baggageAlert;
	}

}

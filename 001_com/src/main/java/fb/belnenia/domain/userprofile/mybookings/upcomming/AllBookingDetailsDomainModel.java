/*
 * A mutable holder for one entry in a list of bookings, gathering flight, hotel, car and
 * attraction details together with cancellation, date-change, refund, insurance and package flags.
 * Every field is reached only through a plain getter and setter with no validation or side
 * effects. Whatever assembles an entry sets each value it has and leaves the rest at their
 * defaults. Several fields describe related facts in different forms, and nothing here keeps them
 * in step.
 */
package fb.belnenia.domain.userprofile.mybookings.upcomming;

import java.util.Date;

public class AllBookingDetailsDomainModel {

	/**
	 * transactionID is an int while transactionGUID is text; the two are set separately and
	 * neither is derived from the other.
	 */
	private int transactionID;
	private String transactionGUID ;
	private int traveler;
	private int caStatus;
	private int flowType;
	/**
	 * parentTid and parentTransactionId are two independent String fields; setting one leaves the
	 * other unchanged, so a reader must use whichever one the filling code actually sets.
	 */
	private String parentTid;
	private Date bookedOn;
	/**
	 * Every boolean flag defaults to false, so an entry built without setting them reads as not
	 * cancellable and not date-changeable, with no car, hotel, attraction, insurance, seat or
	 * package component.
	 */
	private boolean isCancellable;
	private boolean isDateChangable;
	/**
	 * refundStatus reads 0 when unset, the same as an explicit 0, and both refund message fields
	 * stay null until their setters are called.
	 */
	private int refundStatus;
	private String refundMessage;
	private String refundDetaildMessage;
	
	private boolean carFlag;
	private boolean hotelFlag;
	private boolean attractionFlag;
	
	private boolean isInsuranceBookedFlight;
	private boolean isInsuranceBookedCar;
	
	private String PNR;
	private int tripType;
	
	private boolean seatStatus;
	private String alternateEmail;

	private boolean isPackageComponent;

	private String fromCity;
	private String toCity;
	private String fromCityCode;
	private String toCityCode;
	private String airlineName;
	private String airlineCode;
	private String hotelName;
	private String carCompanyCode;
	private String carCompanyName;
	private String parentTransactionId;
	/**
	 * Date fields keep the caller's object rather than a copy, and getters hand back that same
	 * object, so later changes to a passed or returned Date show up here.
	 */
	private Date fromDateTime;
	private Date toDateTime;
	private Date arrivalDateTime;
	/**
	 * The night, room and guest counts are held as text, not numbers, so no arithmetic or range
	 * check applies and any string, null included, is accepted.
	 */
	private String numberofNights;
	private String numberofRooms;
	private String numberofGuests;
	/**
	 * flightNumber and stops are primitives that read 0 when never set, which cannot be told apart
	 * from an explicit 0.
	 */
	private int flightNumber;
	/**
	 * stops is an int and showStops is text; they are set independently, so showStops is never
	 * computed from stops and the two can disagree.
	 */
	private int stops;
	/**
	 * departureTime and arrivalTime are text kept apart from the Date fields fromDateTime and
	 * arrivalDateTime; nothing here derives one from the other or checks that they match.
	 */
	private String departureTime;
	private String arrivalTime;
	private String showStops;
		
	public int getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(int transactionID) {
		this.transactionID = transactionID;
	}
	public String getTransactionGUID() {
		return transactionGUID;
	}
	public void setTransactionGUID(String transactionGUID) {
		this.transactionGUID = transactionGUID;
	}
	public int getTraveler() {
		return traveler;
	}
	public void setTraveler(int traveler) {
		this.traveler = traveler;
	}
	public int getCaStatus() {
		return caStatus;
	}
	public void setCaStatus(int caStatus) {
		this.caStatus = caStatus;
	}
	public int getFlowType() {
		return flowType;
	}
	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}
	public String getParentTid() {
		return parentTid;
	}
	public void setParentTid(String parentTid) {
		this.parentTid = parentTid;
	}
	public Date getBookedOn() {
		return bookedOn;
	}
	public void setBookedOn(Date bookedOn) {
		this.bookedOn = bookedOn;
	}
	public boolean isCancellable() {
		return isCancellable;
	}
	public void setCancellable(boolean isCancellable) {
		this.isCancellable = isCancellable;
	}
	public boolean isDateChangable() {
		return isDateChangable;
	}
	public void setDateChangable(boolean isDateChangable) {
		this.isDateChangable = isDateChangable;
	}
	public int getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}
	public String getRefundMessage() {
		return refundMessage;
	}
	public void setRefundMessage(String refundMessage) {
		this.refundMessage = refundMessage;
	}
	public String getRefundDetaildMessage() {
		return refundDetaildMessage;
	}
	public void setRefundDetaildMessage(String refundDetaildMessage) {
		this.refundDetaildMessage = refundDetaildMessage;
	}
	public boolean isCarFlag() {
		return carFlag;
	}
	public void setCarFlag(boolean carFlag) {
		this.carFlag = carFlag;
	}
	public boolean isHotelFlag() {
		return hotelFlag;
	}
	public void setHotelFlag(boolean hotelFlag) {
		this.hotelFlag = hotelFlag;
	}
	public boolean isAttractionFlag() {
		return attractionFlag;
	}
	public void setAttractionFlag(boolean attractionFlag) {
		this.attractionFlag = attractionFlag;
	}
	public boolean isInsuranceBookedFlight() {
		return isInsuranceBookedFlight;
	}
	public void setInsuranceBookedFlight(boolean isInsuranceBookedFlight) {
		this.isInsuranceBookedFlight = isInsuranceBookedFlight;
	}
	public boolean isInsuranceBookedCar() {
		return isInsuranceBookedCar;
	}
	public void setInsuranceBookedCar(boolean isInsuranceBookedCar) {
		this.isInsuranceBookedCar = isInsuranceBookedCar;
	}
	public String getPNR() {
		return PNR;
	}
	/**
	 * The parameter is named pNR, so the field PNR is assigned without this; the JavaBeans
	 * property stays PNR because the getter name begins with two capitals.
	 */
	public void setPNR(String pNR) {
		PNR = pNR;
	}
	public int getTripType() {
		return tripType;
	}
	public void setTripType(int tripType) {
		this.tripType = tripType;
	}
	public boolean isSeatStatus() {
		return seatStatus;
	}
	public void setSeatStatus(boolean seatStatus) {
		this.seatStatus = seatStatus;
	}
	public String getAlternateEmail() {
		return alternateEmail;
	}
	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}
	public boolean isPackageComponent() {
		return isPackageComponent;
	}
	public void setPackageComponent(boolean isPackageComponent) {
		this.isPackageComponent = isPackageComponent;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getToCity() {
		return toCity;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
	public String getFromCityCode() {
		return fromCityCode;
	}
	public void setFromCityCode(String fromCityCode) {
		this.fromCityCode = fromCityCode;
	}
	public String getToCityCode() {
		return toCityCode;
	}
	public void setToCityCode(String toCityCode) {
		this.toCityCode = toCityCode;
	}
	public String getAirlineName() {
		return airlineName;
	}
	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}
	public String getAirlineCode() {
		return airlineCode;
	}
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public String getCarCompanyCode() {
		return carCompanyCode;
	}
	public void setCarCompanyCode(String carCompanyCode) {
		this.carCompanyCode = carCompanyCode;
	}
	public String getCarCompanyName() {
		return carCompanyName;
	}
	public void setCarCompanyName(String carCompanyName) {
		this.carCompanyName = carCompanyName;
	}
	public String getParentTransactionId() {
		return parentTransactionId;
	}
	public void setParentTransactionId(String parentTransactionId) {
		this.parentTransactionId = parentTransactionId;
	}
	public Date getFromDateTime() {
		return fromDateTime;
	}
	public void setFromDateTime(Date fromDateTime) {
		this.fromDateTime = fromDateTime;
	}
	public Date getToDateTime() {
		return toDateTime;
	}
	public void setToDateTime(Date toDateTime) {
		this.toDateTime = toDateTime;
	}
	public String getNumberofNights() {
		return numberofNights;
	}
	public void setNumberofNights(String numberofNights) {
		this.numberofNights = numberofNights;
	}
	public String getNumberofRooms() {
		return numberofRooms;
	}
	public void setNumberofRooms(String numberofRooms) {
		this.numberofRooms = numberofRooms;
	}
	public String getNumberofGuests() {
		return numberofGuests;
	}
	public void setNumberofGuests(String numberofGuests) {
		this.numberofGuests = numberofGuests;
	}
	public int getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(int flightNumber) {
		this.flightNumber = flightNumber;
	}
	public int getStops() {
		return stops;
	}
	public void setStops(int stops) {
		this.stops = stops;
	}
	public String getDepartureTime() {
		return departureTime;
	}
	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}
	public String getArrivalTime() {
		return arrivalTime;
	}
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	public String getShowStops() {
		return showStops;
	}
	public void setShowStops(String showStops) {
		this.showStops = showStops;
	}
	/**
	 * arrivalDateTime's accessors sit after the others but behave like the other Date accessors,
	 * storing and returning the caller's object unchanged.
	 */
	public Date getArrivalDateTime() {
		return arrivalDateTime;
	}
	public void setArrivalDateTime(Date arrivalDateTime) {
		this.arrivalDateTime = arrivalDateTime;
	}	
}

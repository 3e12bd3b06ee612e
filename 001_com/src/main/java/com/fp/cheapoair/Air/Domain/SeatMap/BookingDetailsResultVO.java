package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Booking details as returned to the caller. Every amount, date and time is a String kept as
 * received. Nothing here parses them or checks that the amounts agree with one another.
 */
public class BookingDetailsResultVO implements Serializable {

	/**
	 * Keep this value when adding or removing fields. Changing it makes instances serialized
	 * before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -9168493099513059964L;

	/**
	 * BookingNumber and PNR are separate Strings, and nothing here links or checks one against the
	 * other.
	 */
	private String BookingNumber;
	private String PNR;
	private String BookingStatus;
	/**
	 * BookedOn, TicketExpireTime and TicketedOn have no format enforced here. Comparing them as
	 * text orders them correctly only if every producer uses the same fixed-width format.
	 */
	private String BookedOn;
	private String TicketExpireTime;
	private String TicketedOn;
	/**
	 * Serializing this object also serializes these lists and paymentDetails, so Traveler, Flight
	 * and PaymentDetails must be Serializable as well.
	 */
	private ArrayList<Traveler> travelers;
	private ArrayList<Flight> flights;
	private PaymentDetails paymentDetails;
	/**
	 * No amount here is computed from another. Each one is null until its setter is called.
	 */
	private String TotalAmount;
	private String PaidAmount;
	private String InsuranceAmount;
	private String CouponDiscountAmount;
	private String TravelAssistAmount;
	private String TicketType;
	/**
	 * Address, City, State, Country and Zip are separate Strings with no cross-check between them.
	 */
	private String Address;
	private String City;
	private String State;
	private String Country;
	private String Zip;
	private String Email;
	private String ContactNumber;
	/**
	 * ErrorCode and ErrorAtNode are set independently of the booking fields, so one result can
	 * carry both booking data and an error.
	 */
	private String ErrorCode;
	private String ErrorAtNode;

	/**
	 * The lists and payment details start non-null, so callers can add travelers and flights
	 * without a null check. The setters can still store null.
	 */
	public BookingDetailsResultVO() {
		this.setTravelers(new ArrayList<Traveler>());
		this.setFlights(new ArrayList<Flight>());
		this.setPaymentDetails(new PaymentDetails());
	}

	/**
	 * @param bookingNumber
	 *            the bookingNumber to set
	 */
	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
	}

	/**
	 * @return the bookingNumber
	 */
	public String getBookingNumber() {
		return BookingNumber;
	}

	/**
	 * @param pNR
	 *            the pNR to set
	 */
	public void setPNR(String pNR) {
		PNR = pNR;
	}

	/**
	 * @return the pNR
	 */
	public String getPNR() {
		return PNR;
	}

	/**
	 * @param bookingStatus
	 *            the bookingStatus to set
	 */
	public void setBookingStatus(String bookingStatus) {
		BookingStatus = bookingStatus;
	}

	/**
	 * @return the bookingStatus
	 */
	public String getBookingStatus() {
		return BookingStatus;
	}

	/**
	 * @param bookedOn
	 *            the bookedOn to set
	 */
	public void setBookedOn(String bookedOn) {
		BookedOn = bookedOn;
	}

	/**
	 * @return the bookedOn
	 */
	public String getBookedOn() {
		return BookedOn;
	}

	/**
	 * @param ticketExpireTime
	 *            the ticketExpireTime to set
	 */
	public void setTicketExpireTime(String ticketExpireTime) {
		TicketExpireTime = ticketExpireTime;
	}

	/**
	 * @return the ticketExpireTime
	 */
	public String getTicketExpireTime() {
		return TicketExpireTime;
	}

	/**
	 * @param ticketedOn
	 *            the ticketedOn to set
	 */
	public void setTicketedOn(String ticketedOn) {
		TicketedOn = ticketedOn;
	}

	/**
	 * @return the ticketedOn
	 */
	public String getTicketedOn() {
		return TicketedOn;
	}

	/**
	 * @param travelers
	 *            the travelers to set
	 */
	public void setTravelers(ArrayList<Traveler> travelers) {
		this.travelers = travelers;
	}

	/**
	 * @return the travelers
	 */
	public ArrayList<Traveler> getTravelers() {
		// This returns the stored list itself, not a copy, so changes made through it alter this
		// result.
		return travelers;
	}

	/**
	 * @param flights
	 *            the flights to set
	 */
	public void setFlights(ArrayList<Flight> flights) {
		this.flights = flights;
	}

	/**
	 * @return the flights
	 */
	public ArrayList<Flight> getFlights() {
		return flights;
	}

	/**
	 * @param paymentDetails
	 *            the paymentDetails to set
	 */
	public void setPaymentDetails(PaymentDetails paymentDetails) {
		this.paymentDetails = paymentDetails;
	}

	/**
	 * @return the paymentDetails
	 */
	public PaymentDetails getPaymentDetails() {
		return paymentDetails;
	}

	/**
	 * @param totalAmount
	 *            the totalAmount to set
	 */
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	/**
	 * @return the totalAmount
	 */
	public String getTotalAmount() {
		return TotalAmount;
	}

	/**
	 * @param paidAmount
	 *            the paidAmount to set
	 */
	public void setPaidAmount(String paidAmount) {
		PaidAmount = paidAmount;
	}

	/**
	 * @return the paidAmount
	 */
	public String getPaidAmount() {
		return PaidAmount;
	}

	/**
	 * @param insuranceAmount
	 *            the insuranceAmount to set
	 */
	public void setInsuranceAmount(String insuranceAmount) {
		InsuranceAmount = insuranceAmount;
	}

	/**
	 * @return the insuranceAmount
	 */
	public String getInsuranceAmount() {
		return InsuranceAmount;
	}

	/**
	 * @param couponDiscountAmount
	 *            the couponDiscountAmount to set
	 */
	public void setCouponDiscountAmount(String couponDiscountAmount) {
		CouponDiscountAmount = couponDiscountAmount;
	}

	/**
	 * @return the couponDiscountAmount
	 */
	public String getCouponDiscountAmount() {
		return CouponDiscountAmount;
	}

	/**
	 * @param travelAssistAmount
	 *            the travelAssistAmount to set
	 */
	public void setTravelAssistAmount(String travelAssistAmount) {
		TravelAssistAmount = travelAssistAmount;
	}

	/**
	 * @return the travelAssistAmount
	 */
	public String getTravelAssistAmount() {
		return TravelAssistAmount;
	}

	/**
	 * @param ticketType
	 *            the ticketType to set
	 */
	public void setTicketType(String ticketType) {
		TicketType = ticketType;
	}

	/**
	 * @return the ticketType
	 */
	public String getTicketType() {
		return TicketType;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return Address;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		City = city;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return City;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		State = state;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return State;
	}

	/**
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		Country = country;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return Country;
	}

	/**
	 * @param zip
	 *            the zip to set
	 */
	public void setZip(String zip) {
		Zip = zip;
	}

	/**
	 * @return the zip
	 */
	public String getZip() {
		return Zip;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return Email;
	}

	/**
	 * @param contactNumber
	 *            the contactNumber to set
	 */
	public void setContactNumber(String contactNumber) {
		ContactNumber = contactNumber;
	}

	/**
	 * @return the contactNumber
	 */
	public String getContactNumber() {
		return ContactNumber;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return ErrorCode;
	}

	/**
	 * @param errorAtNode
	 *            the errorAtNode to set
	 */
	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	/**
	 * @return the errorAtNode
	 */
	public String getErrorAtNode() {
		return ErrorAtNode;
	}

}

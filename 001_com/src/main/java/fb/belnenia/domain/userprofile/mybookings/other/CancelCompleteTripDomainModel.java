/*
 * A mutable holder for the details of one booking as used when cancelling or completing a trip,
 * carrying identifiers, route and dates, hotel and car details, and refund and cancellation state.
 * Each field is read and written only through its own getter and setter, with no validation,
 * derived values or links between fields. Callers fill it field by field and read back exactly
 * what they stored.
 */
package fb.belnenia.domain.userprofile.mybookings.other;

import java.util.Date;

public class CancelCompleteTripDomainModel {
	/**
	 * The int and boolean fields default to 0 and false, so a field that was never set reads the
	 * same as one explicitly set to 0 or false.
	 */
	private int bookingId;
	private String PNR;
	private int flowType;
	private int tripType;
	private int totalPax;
	private int priority;
	/**
	 * Date fields store the very object the caller passes in, and getters return that same object
	 * without copying it, so mutating a Date after setting it, or mutating one a getter returned,
	 * changes what this object holds.
	 */
	private Date fromDateTime;
	private Date toDateTime;
	private String fromCity;
	private String toCity;
	private Date bookedOn;
	private String hotelName;
	private String carCompanyCode;
	private int AAStatus;
	private int refundStatus;
	private String refundMessage;
	private String refundDetaildMessage;
	/**
	 * updatedOn and modifiedDateTime are kept as plain text, unlike the Date fields, so no parsing
	 * or format check happens here and any string, null included, is accepted.
	 */
	private String updatedOn;
	private boolean isCancellable;
	private String transactionGuid;
	private String fromCityCode;
	private String toCityCode;
	private String modifiedDateTime;
	private String airlineCode;

	public boolean isCancellable() {
		return isCancellable;
	}

	public void setCancellable(boolean isCancellable) {
		this.isCancellable = isCancellable;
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

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public String getTransactionGuid() {
		return transactionGuid;
	}

	public void setTransactionGuid(String transactionGuid) {
		this.transactionGuid = transactionGuid;
	}

	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	public String getPNR() {
		return PNR;
	}

	/**
	 * The parameter is named pNR, so the field PNR is assigned without this; under JavaBeans
	 * naming the property stays PNR because the getter name begins with two capitals, and AAStatus
	 * below works the same way.
	 */
	public void setPNR(String pNR) {
		PNR = pNR;
	}

	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}

	public int getTripType() {
		return tripType;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
	}

	public int getTotalPax() {
		return totalPax;
	}

	public void setTotalPax(int totalPax) {
		this.totalPax = totalPax;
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

	public Date getBookedOn() {
		return bookedOn;
	}

	public void setBookedOn(Date bookedOn) {
		this.bookedOn = bookedOn;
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

	public int getAAStatus() {
		return AAStatus;
	}

	public void setAAStatus(int aAStatus) {
		AAStatus = aAStatus;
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

	public String getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(String modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

}

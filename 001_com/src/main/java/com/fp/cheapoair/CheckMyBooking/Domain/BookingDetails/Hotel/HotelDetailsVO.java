/*
 * Describes the hotel side of one booking: property identity and location, star and review data,
 * stay dates, card-holder contact and card details, room, night and guest counts, and a nested
 * HotelDetailPricingVO. It sits inside CheckMyBookingsHotelDetailVO and in turn owns the pricing
 * object, which owns the per-room list. Together they form the chain a caller walks from the
 * booking down to daily rates. Every accessor reads or writes a single field with no checks or
 * conversions, so keeping related fields consistent is up to whoever fills the object.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel;

import java.io.Serializable;

public class HotelDetailsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String engineID;
	private String hotelPropertyCode;
	private String hotelName;
	private String hHotelAddress;
	private String hotelCityName;
	private String hotelStateCode;
	private String hotelCountryCode;
	private String hotelZipCode;
	private String hotelStarRating;
	private String hotelMainImageURL;

	/**
	 * Review rating, count and link are all text, so a count such as 120 arrives as the string
	 * "120" and must be parsed by any caller that needs a number.
	 */
	private String hotelTripAdvisorReviewRating;
	private String hotelTripAdvisorNoOfReviews;
	private String hotelTripAdvisorReviewURL;

	/**
	 * Dates are plain strings with no format enforced here, and nothing checks that check-out
	 * comes after check-in.
	 */
	private String checkInDate;
	private String checkOutDate;

	/**
	 * These card-holder fields and card number are separate from accountHolder and
	 * creditCardNumber on CheckMyBookingsHotelDetailVO; setting one object does not fill the
	 * other.
	 */
	private String creditCardHolderName;
	private String creditCardHolderEmail;
	private String creditCardHolderPhone;
	private String creditCardNumber;
	private String creditCardType;

	/**
	 * numberOfNights is stored on its own and is not worked out from the two dates. A caller that
	 * sets dates of the 1st and the 4th must also set 3 here for the two to agree. All three
	 * counts start at 0 until set.
	 */
	private int numberOfNights;
	private int numberOfRooms;
	private int totalNumberOfGuests;

	
	/**
	 * Starts null, so reading pricing through getHotelDetailPricingVO() needs a null check until a
	 * caller has set it; the reference passed to the setter is kept, not copied.
	 */
	private HotelDetailPricingVO hotelDetailPricingVO;

	public String getHotelTripAdvisorReviewRating() {
		return hotelTripAdvisorReviewRating;
	}

	public void setHotelTripAdvisorReviewRating(String hotelTripAdvisorReviewRating) {
		this.hotelTripAdvisorReviewRating = hotelTripAdvisorReviewRating;
	}

	public String getHotelTripAdvisorNoOfReviews() {
		return hotelTripAdvisorNoOfReviews;
	}

	public void setHotelTripAdvisorNoOfReviews(String hotelTripAdvisorNoOfReviews) {
		this.hotelTripAdvisorNoOfReviews = hotelTripAdvisorNoOfReviews;
	}

	public String getHotelTripAdvisorReviewURL() {
		return hotelTripAdvisorReviewURL;
	}

	public void setHotelTripAdvisorReviewURL(String hotelTripAdvisorReviewURL) {
		this.hotelTripAdvisorReviewURL = hotelTripAdvisorReviewURL;
	}

	public String getEngineID() {
		return engineID;
	}

	public void setEngineID(String engineID) {
		this.engineID = engineID;
	}

	public String getHotelPropertyCode() {
		return hotelPropertyCode;
	}

	public void setHotelPropertyCode(String hotelPropertyCode) {
		this.hotelPropertyCode = hotelPropertyCode;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String gethHotelAddress() {
		return hHotelAddress;
	}

	public void sethHotelAddress(String hHotelAddress) {
		this.hHotelAddress = hHotelAddress;
	}

	public String getHotelCityName() {
		return hotelCityName;
	}

	public void setHotelCityName(String hotelCityName) {
		this.hotelCityName = hotelCityName;
	}

	public String getHotelStateCode() {
		return hotelStateCode;
	}

	public void setHotelStateCode(String hotelStateCode) {
		this.hotelStateCode = hotelStateCode;
	}

	public String getHotelCountryCode() {
		return hotelCountryCode;
	}

	public void setHotelCountryCode(String hotelCountryCode) {
		this.hotelCountryCode = hotelCountryCode;
	}

	public String getHotelZipCode() {
		return hotelZipCode;
	}

	public void setHotelZipCode(String hotelZipCode) {
		this.hotelZipCode = hotelZipCode;
	}

	public String getHotelStarRating() {
		return hotelStarRating;
	}

	public void setHotelStarRating(String hotelStarRating) {
		this.hotelStarRating = hotelStarRating;
	}

	public String getHotelMainImageURL() {
		return hotelMainImageURL;
	}

	public void setHotelMainImageURL(String hotelMainImageURL) {
		this.hotelMainImageURL = hotelMainImageURL;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getCreditCardHolderName() {
		return creditCardHolderName;
	}

	public void setCreditCardHolderName(String creditCardHolderName) {
		this.creditCardHolderName = creditCardHolderName;
	}

	public String getCreditCardHolderEmail() {
		return creditCardHolderEmail;
	}

	public void setCreditCardHolderEmail(String creditCardHolderEmail) {
		this.creditCardHolderEmail = creditCardHolderEmail;
	}

	public String getCreditCardHolderPhone() {
		return creditCardHolderPhone;
	}

	public void setCreditCardHolderPhone(String creditCardHolderPhone) {
		this.creditCardHolderPhone = creditCardHolderPhone;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public int getNumberOfNights() {
		return numberOfNights;
	}

	public void setNumberOfNights(int numberOfNights) {
		this.numberOfNights = numberOfNights;
	}

	public int getNumberOfRooms() {
		return numberOfRooms;
	}

	public void setNumberOfRooms(int numberOfRooms) {
		this.numberOfRooms = numberOfRooms;
	}

	public int getTotalNumberOfGuests() {
		return totalNumberOfGuests;
	}

	public void setTotalNumberOfGuests(int totalNumberOfGuests) {
		this.totalNumberOfGuests = totalNumberOfGuests;
	}

	public HotelDetailPricingVO getHotelDetailPricingVO() {
		return hotelDetailPricingVO;
	}

	public void setHotelDetailPricingVO(HotelDetailPricingVO hotelDetailPricingVO) {
		this.hotelDetailPricingVO = hotelDetailPricingVO;
	}
}

/*
 * Describes one hotel for display: name, address, ratings, description, images, rooms, promo
 * title, sold-out state, location and a review link, along with the HotelDetailsCriteriaSO it is
 * tied to. Its rooms are HotelRoomSO objects, and each of those carries its own list of
 * RoomDailyRatesSO, so the data forms a tree running from hotel to room to night. The class only
 * holds references: setters store what they are given and getters hand back the same objects.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails;

import com.fp.cheapoair.Hotel.Domain.HotelDetails.HotelDetailsCriteriaSO;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsSO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hotelName;
	private HotelAddressSO hotelAddress;
	/**
	 * Ratings are plain floats that default to 0, so an unset rating cannot be told apart from a
	 * real rating of zero.
	 */
	private float tripAdvisorReviewRating;
	/**
	 * The review count is kept as text rather than a number, so it must be parsed before any
	 * arithmetic.
	 */
	private String tripAdvisorNoOfReviews;
	private float starRating;
	private String hotelDescription;
	/**
	 * Both lists start as null and are stored as passed, so callers that iterate them need a null
	 * check, and later changes to a list show through this object.
	 */
	private List<String> hotelImagesList;
	private List<HotelRoomSO> hotelRoomsList;
	private String hotelPromoTitle;
	/**
	 * This is a boxed Boolean, unlike the primitive flags in the other classes, so it stays null
	 * until set, and unboxing it in a condition would then throw NullPointerException.
	 */
	private Boolean isHotelSoldOut;
	private HotelDetailsCriteriaSO hotelDetailsCriteria;
	private String bookingCredit;
	private String latitude;
	private String longitude;
	
	private String tripAdvisorReviewURL;

	public HotelDetailsCriteriaSO getHotelDetailsCriteria() {
		return hotelDetailsCriteria;
	}

	public void setHotelDetailsCriteria(HotelDetailsCriteriaSO hotelDetailsCriteria) {
		this.hotelDetailsCriteria = hotelDetailsCriteria;
	}

	public String getBookingCredit() {
		return bookingCredit;
	}

	public void setBookingCredit(String bookingCredit) {
		this.bookingCredit = bookingCredit;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getTripAdvisorReviewURL() {
		return tripAdvisorReviewURL;
	}

	public void setTripAdvisorReviewURL(String tripAdvisorReviewURL) {
		this.tripAdvisorReviewURL = tripAdvisorReviewURL;
	}

	public Boolean getIsHotelSoldOut() {
		return isHotelSoldOut;
	}

	public void setIsHotelSoldOut(Boolean isHotelSoldOut) {
		this.isHotelSoldOut = isHotelSoldOut;
	}

	public String getHotelPromoTitle() {
		return hotelPromoTitle;
	}

	public void setHotelPromoTitle(String hotelPromoTitle) {
		this.hotelPromoTitle = hotelPromoTitle;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public HotelAddressSO getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(HotelAddressSO hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public float getTripAdvisorReviewRating() {
		return tripAdvisorReviewRating;
	}

	public void setTripAdvisorReviewRating(float tripAdvisorReviewRating) {
		this.tripAdvisorReviewRating = tripAdvisorReviewRating;
	}

	public String getTripAdvisorNoOfReviews() {
		return tripAdvisorNoOfReviews;
	}

	public void setTripAdvisorNoOfReviews(String tripAdvisorNoOfReviews) {
		this.tripAdvisorNoOfReviews = tripAdvisorNoOfReviews;
	}

	public float getStarRating() {
		return starRating;
	}

	public void setStarRating(float starRating) {
		this.starRating = starRating;
	}

	public String getHotelDescription() {
		return hotelDescription;
	}

	public void setHotelDescription(String hotelDescription) {
		this.hotelDescription = hotelDescription;
	}


	public List<String> getHotelImagesList() {
		return hotelImagesList;
	}

	public void setHotelImagesList(List<String> hotelImagesList) {
		this.hotelImagesList = hotelImagesList;
	}

	public List<HotelRoomSO> getHotelRoomsList() {
		return hotelRoomsList;
	}

	public void setHotelRoomsList(List<HotelRoomSO> hotelRoomsList) {
		this.hotelRoomsList = hotelRoomsList;
	}
	
	
	
}

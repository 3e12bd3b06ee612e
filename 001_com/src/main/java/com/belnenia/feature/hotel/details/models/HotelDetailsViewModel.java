/*
 * Serializable bean with a hotel's display data: name, promo title, address, booking credit,
 * coordinates, TripAdvisor rating, review count and URL, star rating, description, images,
 * distance, room list and a sold-out flag. HotelPriceDetailsHotelRoomsLayout reads its address and
 * both ratings to fill its summary cell.
 */
package com.belnenia.feature.hotel.details.models;

import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsViewModel implements Serializable
{
    String hotelName;
    String hotelPromoTitle;
    /**
     * HotelPriceDetailsHotelRoomsLayout shows getFullAddress() of this object, which is rebuilt
     * from the street, city, state, country and zip parts on every call.
     */
    HotelAddressDataModel hotelAddress;
    String bookingCredit;
    String latitude;
    String longitude;
    /**
     * HotelPriceDetailsHotelRoomsLayout draws a rating view when this value is between 0 and 5
     * inclusive and hides the row otherwise. An unset float defaults to 0, so an unset rating is
     * still drawn.
     */
    float tripAdvisorReviewRating;
    String tripAdvisorNoOfReviews;
    String tripAdvisorReviewURL;
    /**
     * The star row is drawn only when this value is above 0 and at most 5, so the default of 0
     * hides the row in HotelPriceDetailsHotelRoomsLayout.
     */
    float starRating;
    String hotelDescription;
    List<String> hotelImagesList;
    float distanceFromLocation;
    /**
     * Because this object is Serializable, the list stored here and its
     * HotelRoomInformationViewModel elements must be serializable at run time for it to serialize.
     */
    List<HotelRoomInformationViewModel> hotelRoomsList;
    /**
     * A boxed Boolean with three states: null until set, true or false. Unboxing the null value
     * into a boolean throws NullPointerException.
     */
    Boolean isHotelSoldOut;

    public Boolean getIsHotelSoldOut() {
        return isHotelSoldOut;
    }

    public void setIsHotelSoldOut(Boolean hotelSoldOut) {
        isHotelSoldOut = hotelSoldOut;
    }

    public String getHotelPromoTitle() {
        return hotelPromoTitle;
    }

    public void setHotelPromoTitle(String hotelPromoTitle) {
        this.hotelPromoTitle = hotelPromoTitle;
    }
    public void setHotelName(String hotelName){
        this.hotelName = hotelName;
    }

    public String getBookingCredit() {
        return bookingCredit;
    }

    public void setBookingCredit(String bookingCredit) {
        this.bookingCredit = bookingCredit;
    }

    public HotelAddressDataModel getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(HotelAddressDataModel hotelAddress) {
        this.hotelAddress = hotelAddress;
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

    public String getTripAdvisorReviewURL() {
        return tripAdvisorReviewURL;
    }

    public void setTripAdvisorReviewURL(String tripAdvisorReviewURL) {
        this.tripAdvisorReviewURL = tripAdvisorReviewURL;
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

    public List<HotelRoomInformationViewModel> getHotelRoomsList() {
        return hotelRoomsList;
    }

    public void setHotelRoomsList(List<HotelRoomInformationViewModel> hotelRoomsList) {
        this.hotelRoomsList = hotelRoomsList;
    }

    public float getDistanceFromLocation() {
        return distanceFromLocation;
    }

    public void setDistanceFromLocation(float distanceFromLocation) {
        this.distanceFromLocation = distanceFromLocation;
    }
}

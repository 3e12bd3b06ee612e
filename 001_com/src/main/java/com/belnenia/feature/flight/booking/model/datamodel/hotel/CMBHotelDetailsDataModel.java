/*
 * Describes the hotel of a booking: property codes, name, image, address parts, stay dates and
 * counts, review and map data, card-holder contact data and a nested CMBHotelPriceDetailDataModel.
 * Apart from getFullAddress, every accessor reads or writes one field with no checks or
 * conversions. getFullAddress builds one display string from the five address parts and caches it
 * in fullAddress each time it runs. Since fullAddress has no setter, this is the only way it gets
 * a value. The fixed serialVersionUID keeps earlier serialized forms readable as long as field
 * changes stay compatible.
 */
package com.belnenia.feature.flight.booking.model.datamodel.hotel;

import java.io.Serializable;
import java.util.HashMap;

public class CMBHotelDetailsDataModel implements Serializable{

    private static final long serialVersionUID = 1L;

    private String engineID;
    private String hotelPropertyCode;
    private String hotelName;
    private String hotelMainImageURL;
    private String hHotelAddress; // Hotel Address
    private String hotelCityName; // City Name
    private String hotelStateCode; // State Code
    private String hotelCountryCode; // Country Code
    private String hotelZipCode; // Zip Code
    private float hotelStarRating;
    private String fullAddress;
    /**
     * Dates are kept as plain strings. numberOfNights is set on its own, and nothing here derives
     * it from these dates or checks that they agree.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Package-private, like distanceFromLocation and loyaltyDiscountAmount, so classes in this
     * package can reach it directly as well as through the accessors. The getter returns this same
     * map instance, so changes made through it show up here.
     */
    HashMap<String, String> hotelAmenitiesHashMap;
    private int totalNumberOfGuests;
    private int numberOfRooms;
    private int numberOfNights;
    private String hotelTripAdvisorReviewURL;
    private float hotelTripAdvisorReviewRating;
    private String hotelTripAdvisorNoOfReviews;
    /**
     * Coordinates are stored as strings, so any numeric use needs them parsed first.
     */
    private String latitude;
    private String longitude;
    /**
     * Reads 0.0 until set. Nothing here computes it from latitude and longitude.
     */
    float distanceFromLocation;
    float loyaltyDiscountAmount;
    private String creditCardHolderName;
    private String creditCardHolderEmail;
    private String creditCardHolderPhone;
    private String creditCardNumber;
    private String creditCardType;

    public float getHotelTripAdvisorReviewRating() {
        return hotelTripAdvisorReviewRating;
    }

    public void setHotelTripAdvisorReviewRating(float hotelTripAdvisorReviewRating) {
        this.hotelTripAdvisorReviewRating = hotelTripAdvisorReviewRating;
    }

    public void setHotelTripAdvisorNoOfReviews(String hotelTripAdvisorNoOfReviews) {
        this.hotelTripAdvisorNoOfReviews = hotelTripAdvisorNoOfReviews;
    }

    public void setHotelTripAdvisorReviewURL(String hotelTripAdvisorReviewURL) {
        this.hotelTripAdvisorReviewURL = hotelTripAdvisorReviewURL;
    }

    /**
     * Null until setHotelDetailPricingVO is called. This field links the hotel to its price
     * breakdown and room rates.
     */
    private CMBHotelPriceDetailDataModel hotelDetailPricingVO;

    public void setEngineID(String engineID) {
        this.engineID = engineID;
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

    public String getHHotelAddress() {
        return hHotelAddress;
    }

    public void setHHotelAddress(String hHotelAddress) {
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

    public float getHotelStarRating() {
        return hotelStarRating;
    }

    public void setHotelStarRating(float hotelStarRating) {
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

    public CMBHotelPriceDetailDataModel getHotelDetailPricingVO() {
        return hotelDetailPricingVO;
    }

    public void setHotelDetailPricingVO(CMBHotelPriceDetailDataModel hotelDetailPricingVO) {
        this.hotelDetailPricingVO = hotelDetailPricingVO;
    }
    /**
     * Recomputes the string on every call and overwrites fullAddress with it, so an address part
     * set later is reflected the next time this runs.
     */
    public String getFullAddress() {

        // Returns an empty string only when all five parts are null. Otherwise the non-null parts are joined
        // with ", " in a fixed order, e.g. "12 Main St", "Springfield", "IL", "US", "62701" gives
        // "12 Main St, Springfield, IL, US, 62701".
        if(hHotelAddress==null &&  hotelCityName==null &&  hotelStateCode==null &&  hotelCountryCode==null &&  hotelZipCode==null){
            fullAddress="";
        }
        else {
            StringBuilder addressBuilder = new StringBuilder();
            // Parts are read through the getters in address, city, state, country, zip order. Only
            // null is skipped, so an empty string still gets a separator: "12 Main St", "" and
            // "IL" give "12 Main St, , IL".
            for (String part : new String[]{getHHotelAddress(), getHotelCityName(), getHotelStateCode(), getHotelCountryCode(), getHotelZipCode()}) {
                if (part != null) {
                    // The separator goes before a part only when the builder already holds text,
                    // so leading nulls leave no stray comma. For example, city "Springfield" and
                    // zip "62701" alone give "Springfield, 62701".
                    if (addressBuilder.length() > 0) addressBuilder.append(", ");
                    addressBuilder.append(part);
                }
            }
            fullAddress=addressBuilder.toString();
        }

        return fullAddress;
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

    public float getDistanceFromLocation() {
        return distanceFromLocation;
    }

    public void setDistanceFromLocation(float distanceFromLocation) {
        this.distanceFromLocation = distanceFromLocation;
    }

    public HashMap<String, String> getHotelAmenitiesHashMap() {
        return hotelAmenitiesHashMap;
    }

    public void setHotelAmenitiesHashMap(HashMap<String, String> hotelAmenitiesHashMap) {
        this.hotelAmenitiesHashMap = hotelAmenitiesHashMap;
    }

    public float getLoyaltyDiscountAmount() {
        return loyaltyDiscountAmount;
    }

    public void setLoyaltyDiscountAmount(float loyaltyDiscountAmount) {
        this.loyaltyDiscountAmount = loyaltyDiscountAmount;
    }
}

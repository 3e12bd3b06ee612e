/*
 * Serializable model for one hotel in a result list, holding identity and location fields, display
 * rates, ratings, rooms left, sort keys and amenities. A static comparator orders entries by hotel
 * name, ignoring case. equals and hashCode treat two entries as the same hotel when nine identity
 * and location fields match, ignoring prices, ratings and sort keys. Because those nine fields
 * have public setters, changing one of them while an entry sits in a hash-based collection leaves
 * the entry under its old hash, where lookups no longer find it.
 */
package com.belnenia.feature.hotel.details.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

public class HotelInformationViewModel implements Serializable
{
	private String hotelName;
	private String engineId;
	private String hotelPropertyCode;
	private String hotelPromoTitle;
	private String currencyCode;
	private float originalAverageNightlyRate;
	private float displayAverageNightlyRate;
	private String latitude;
	private String longitude;
	private float distanceFromLocation;
	private float tripAdvisorReviewRating;
	private float starRating;
	private int noOfRoomsLeft;
	private int sortByRank;
	private int sortByHotelNameSearch;
	/**
	 * Stays -1 until setOriginalIndexForNameFilter stores a value, so -1 marks an entry whose
	 * index was never recorded.
	 */
	private int originalIndexForNameFilter = -1;
	private String sortByDistanceFromLocation;
	private String hotelMainImageURL;
	private HashMap<String, String> amenitiesHashMap;
	private ArrayList<String> amenitiesList;
	private String cityName;
	private String stateCode;
	private String countryCode;
	private String address;
    private String hotelId;

	// sorts a list of HotelInformationViewModel items in ascending order by 'name'
	public static final Comparator<HotelInformationViewModel> hotelNameComparator = new Comparator<HotelInformationViewModel>() {
		@Override
		public int compare(HotelInformationViewModel hotelInformationViewModel, HotelInformationViewModel hotelInformationViewModel2) {
			return compareHotelNames(hotelInformationViewModel, hotelInformationViewModel2);
		}
	};

	/**
	 * Compares the upper-cased names with String.compareTo, so letter case does not decide the
	 * order. Example: "alpha" and "Beta" become "ALPHA" and "BETA", which puts alpha first,
	 * whereas a plain compareTo would put "Beta" first because capital letters sort before
	 * lower-case ones. toUpperCase uses the default locale, and both names must be non-null or a
	 * NullPointerException is thrown.
	 */
	private static int compareHotelNames(HotelInformationViewModel hotelInformationViewModel, HotelInformationViewModel hotelInformationViewModel2) {
		return (hotelInformationViewModel.getHotelName().toUpperCase().compareTo(hotelInformationViewModel2.getHotelName().toUpperCase()));
	}

	public int getOriginalIndexForNameFilter() {
		return originalIndexForNameFilter;
	}

	public void setOriginalIndexForNameFilter(int originalIndexForNameFilter) {
		this.originalIndexForNameFilter = originalIndexForNameFilter;
	}

	public String getEngineId() {
		return engineId;
	}

	public void setEngineId(String engineId) {
		this.engineId = engineId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelPropertyCode() {
		return hotelPropertyCode;
	}

	public void setHotelPropertyCode(String hotelPropertyCode) {
		this.hotelPropertyCode = hotelPropertyCode;
	}

	public float getDisplayAverageNightlyRate() {
		return displayAverageNightlyRate;
	}

	public void setDisplayAverageNightlyRate(float displayAverageNightlyRate) {
		this.displayAverageNightlyRate = displayAverageNightlyRate;
	}

	public float getOriginalAverageNightlyRate() {
		return originalAverageNightlyRate;
	}

	public void setOriginalAverageNightlyRate(float originalAverageNightlyRate) {
		this.originalAverageNightlyRate = originalAverageNightlyRate;
	}

	public void setCurrencyCode(String currencyCode){

		this.currencyCode = currencyCode;
	}

	public int getSortByRank() {
		return sortByRank;
	}

	public void setSortByRank(int sortByRank) {
		this.sortByRank = sortByRank;
	}

	public void setSortByHotelNameSearch(int sortByHotelNameSearch) {
		this.sortByHotelNameSearch = sortByHotelNameSearch;
	}

	public String getHotelPromoTitle() {
		return hotelPromoTitle;
	}

	public void setHotelPromoTitle(String hotelPromoTitle) {
		this.hotelPromoTitle = hotelPromoTitle;
	}

	public float getDistanceFromLocation() {
		return distanceFromLocation;
	}

	public void setDistanceFromLocation(float distanceFromLocation) {
		this.distanceFromLocation = distanceFromLocation;
	}

	public float getTripAdvisorReviewRating() {
		return tripAdvisorReviewRating;
	}

	public void setTripAdvisorReviewRating(float tripAdvisorReviewRating) {
		this.tripAdvisorReviewRating = tripAdvisorReviewRating;
	}

	public float getStarRating() {
		return starRating;
	}

	public void setStarRating(float starRating) {
		this.starRating = starRating;
	}

	public String getHotelMainImageURL() {
		return hotelMainImageURL;
	}

	public void setHotelMainImageURL(String hotelMainImageURL) {
		this.hotelMainImageURL = hotelMainImageURL;
	}

	public void setSortByDistanceFromLocation(String sortByDistanceFromLocation) {
		this.sortByDistanceFromLocation = sortByDistanceFromLocation;
	}

	public ArrayList<String> getAmenitiesList() {
		return amenitiesList;
	}

	public void setAmenitiesList(ArrayList<String> amenitiesList) {
		this.amenitiesList = amenitiesList;
	}

	public HashMap<String, String> getAmenitiesHashMap() {
		return amenitiesHashMap;
	}

	public void setAmenitiesHashMap(HashMap<String, String> amenitiesHashMap) {
		this.amenitiesHashMap = amenitiesHashMap;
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

	public int getNoOfRoomsLeft() {
        return noOfRoomsLeft;
    }

    public void setNoOfRoomsLeft(int noOfRoomsLeft) {
        this.noOfRoomsLeft = noOfRoomsLeft;
    }

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() { return cityName; }

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setHotelId(String hotelId){
		this.hotelId = hotelId;
	}

	/**
	 * Two entries are equal only when both are exactly this class and all nine of engineId,
	 * hotelName, latitude, longitude, cityName, stateCode, countryCode, address and hotelId match,
	 * with Objects.equals letting two nulls match. Rates, ratings, distance, image, amenities and
	 * sort fields play no part, so the same hotel at a different price counts as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HotelInformationViewModel that = (HotelInformationViewModel) o;
        // Any single mismatch among the nine fields returns false, and true is returned only when
        // none of them differ.
        return (!Objects.equals(engineId, that.engineId) || !Objects.equals(hotelName, that.hotelName) ||
				!Objects.equals(latitude, that.latitude) || !Objects.equals(longitude, that.longitude) ||
				!Objects.equals(cityName, that.cityName) || !Objects.equals(stateCode, that.stateCode) ||
				!Objects.equals(countryCode, that.countryCode) || !Objects.equals(address, that.address) ||
				!Objects.equals(hotelId,that.hotelId)) ? false : true;
	}

	/**
	 * Hashes exactly the nine fields that equals compares, so equal entries always have equal hash
	 * codes. A field added to one method needs the same change in the other to keep that true.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(engineId, hotelName, latitude, longitude, cityName, stateCode, countryCode, address, hotelId);
	}
}

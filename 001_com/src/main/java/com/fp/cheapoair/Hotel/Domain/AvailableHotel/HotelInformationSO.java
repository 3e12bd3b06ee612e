/*
 * Holds one hotel from a search result as a Serializable value object: identifiers, name, promo
 * title, star and review ratings, original and displayed nightly rates with their currency, sort
 * values and amenities. Every accessor only reads or writes its field, with no checks or defaults.
 * Unset strings, the map and the list stay null, and unset numbers stay zero.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class HotelInformationSO stores the Hotel Information of searched hotels available per property name and property code. 
 * */
public class HotelInformationSO implements Serializable 
{

	/**
	 * Fixed version id, so serialized instances stay readable only while the field layout remains
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String engineId,hotelName,hotelPromoTitle;
	/**
	 * Kept as a String, unlike the int sort fields below, so ordering by it is textual unless a
	 * caller parses it.
	 */
	private String sortByDistanceFromLocation;
	private float tripAdvisorReviewRating,starRating;
	/**
	 * Two rates are kept side by side, for example an original of 120.0 and a display rate of 99.0
	 * when a lower price is shown against the original.
	 */
	private float originalAverageNightlyRate,displayAverageNightlyRate;
	
	/*
	 * hotelPropertyCode is the Property Code for this particular Hotel.  
	 */
	private String hotelPropertyCode,currencyCode;
	private int sortByRank;
	private int sortByHotelNameSearch;
	private String hotelMainImageURL;
	/*
	 * Amenity keys used for the list of Amenities.
	 */
	public static final String AMENITIES_WIFI	=	"wifi";
	/**
	 * All these keys are lowercase, so an amenity name must match that exact case for an equals
	 * check or HashMap lookup to find it.
	 */
	public static final String AMENITIES_PET	=	"petsallowed";
	public static final String AMENITIES_BREAKFAST	=	"breakfast";
	public static final String AMENITIES_PARKING	=	"parking";
	public static final String AMENITIES_NEWSPAPER	=	"newspapers";
	public static final String AMENITIES_HANDICAPPED	=	"handicapped";
	public static final String AMENITIES_SHUTTLE		=	"shuttle";
	public static final String AMENITIES_ALLINCLUSIVE	=	"allinclusive";
	/**
	 *  Amenities of a Search result for Render.
	 */
	private HashMap<String,String> amenitiesHashMap;
	private ArrayList<String> amenitiesList;
	public HashMap<String, String> getAmenitiesHashMap() 
	{
		// Returns the stored map itself, not a copy, so changes made by the caller also show up in
		// this object.
		return amenitiesHashMap;
	}
	public void setAmenitiesHashMap(HashMap<String, String> amenitiesHashMap) 
	{
		// Keeps the caller's map reference, so later edits the caller makes change this hotel's
		// amenities.
		this.amenitiesHashMap = amenitiesHashMap;
	}
	public String getHotelPromoTitle() 
	{
		return hotelPromoTitle;
	}
	public void setHotelPromoTitle(String hotelPromoTitle) 
	{
		this.hotelPromoTitle = hotelPromoTitle;
	}
	public String getHotelPropertyCode() 
	{
		return hotelPropertyCode;
	}
	public void setHotelPropertyCode(String hotelPropertyCode) 
	{
		this.hotelPropertyCode = hotelPropertyCode;
	}
	public ArrayList<String> getAmenitiesList() 
	{
		// Shares the list the same way as the map: the reference is returned as stored.
		return amenitiesList;
	}
	public void setAmenitiesList(ArrayList<String> amenitiesList) 
	{
		this.amenitiesList = amenitiesList;
	}
	public String getEngineId() 
	{
		return engineId;
	}
	public void setEngineId(String engineId) 
	{
		this.engineId = engineId;
	}
	public String getHotelName() 
	{
		return hotelName;
	}
	public void setHotelName(String hotelName) 
	{
		this.hotelName = hotelName;
	}
	public float getDisplayAverageNightlyRate() 
	{
		return displayAverageNightlyRate;
	}
	public void setDisplayAverageNightlyRate(float displayAverageNightlyRate) 
	{
		this.displayAverageNightlyRate = displayAverageNightlyRate;
	}
	public float getOriginalAverageNightlyRate() 
	{
		return originalAverageNightlyRate;
	}
	public void setOriginalAverageNightlyRate(float originalAverageNightlyRate) 
	{
		this.originalAverageNightlyRate = originalAverageNightlyRate;
	}
	public String getCurrencyCode() 
	{
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) 
	{
		this.currencyCode = currencyCode;
	}
	public int getSortByRank() 
	{
		return sortByRank;
	}
	public void setSortByRank(int sortByRank) 
	{
		this.sortByRank = sortByRank;
	}
	public int getSortByHotelNameSearch() 
	{
		return sortByHotelNameSearch;
	}
	public void setSortByHotelNameSearch(int sortByHotelNameSearch) 
	{
		this.sortByHotelNameSearch = sortByHotelNameSearch;
	}
	public float getTripAdvisorReviewRating() 
	{
		return tripAdvisorReviewRating;
	}
	public void setTripAdvisorReviewRating(float tripAdvisorReviewRating) 
	{
		this.tripAdvisorReviewRating = tripAdvisorReviewRating;
	}
	public float getStarRating() 
	{
		return starRating;
	}
	public void setStarRating(float starRating) 
	{
		this.starRating = starRating;
	}
	public String getHotelMainImageURL() 
	{
		return hotelMainImageURL;
	}
	public void setHotelMainImageURL(String hotelMainImageURL) 
	{
		this.hotelMainImageURL = hotelMainImageURL;
	}
	public String getSortByDistanceFromLocation() 
	{
		return sortByDistanceFromLocation;
	}
	public void setSortByDistanceFromLocation(String sortByDistanceFromLocation) 
	{
		this.sortByDistanceFromLocation = sortByDistanceFromLocation;
	}
}

/*
 * Builds a HotelInformationListSO from a hotel search XML response as SAX events arrive.
 * startElement creates a fresh list when HotelList opens, and a fresh hotel record with empty
 * amenity collections when Hotel opens. endElement copies each finished child element's text from
 * the inherited strBuilder into the open hotel or list, then sets strBuilder to null. A closing
 * Hotel appends the record to the running list, and a closing HotelList attaches that list to
 * hotelsList, the public field callers read once parsing ends. Hotel fields seen while no hotel is
 * open are skipped by null checks.
 */
package com.fp.cheapoair.Hotel.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationListSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationSO;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HotelSearchResponseParser extends BaseParser {

    /**
     * Hotels completed so far within the current HotelList; null before one opens and after it
     * closes.
     */
    private ArrayList<HotelInformationSO> listOfHotels;
    /**
     * Hotel record being filled between an opening and closing Hotel tag; null otherwise, which
     * makes hotel fields outside a Hotel get ignored.
     */
    private HotelInformationSO hotelInformation;
    /**
     * Parse result; it stays set after HotelList closes so callers can read it, and is replaced if
     * another HotelList opens.
     */
    public HotelInformationListSO hotelsList;
    /**
     * Every AmenityInfoCommonName text of the current hotel in document order, including those
     * also filed in amenitiesHashMap.
     */
    private ArrayList<String> amenitiesOfHotel;
    /**
     * Category key to amenity text for the current hotel; it holds one entry per category, and a
     * later match overwrites an earlier one.
     */
    private HashMap<String, String> amenitiesHashMap;

    /**
     * Calls the base handler first, then allocates containers on opening tags, matching localName
     * case-insensitively.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Opening a HotelList discards any previously collected hotels and starts a new result
        // object.
        if (localName.equalsIgnoreCase("HotelList")) {
            hotelsList = new HotelInformationListSO();
            listOfHotels = new ArrayList<HotelInformationSO>();
        } else if (localName.equalsIgnoreCase("Hotel")) {
            hotelInformation = new HotelInformationSO();
            amenitiesOfHotel = new ArrayList<>();
            amenitiesHashMap = new HashMap<String, String>();
        }
    }

    /**
     * Dispatches on the closing tag. Simple fields parse strBuilder text into the open hotel, and
     * container tags fold finished objects into their parent; each branch nulls strBuilder after
     * reading it.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equalsIgnoreCase("EngineID")) {
            if (hotelInformation != null) {
                hotelInformation.setEngineId(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelPropertyCode")) {
            if (hotelInformation != null) {
                hotelInformation.setHotelPropertyCode(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelName")) {
            if (hotelInformation != null) {
                hotelInformation.setHotelName(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("DisplayAverageNightlyRate")) {
            if (hotelInformation != null) {
                // Rates and ratings use Float.parseFloat, so blank or non-numeric text throws
                // NumberFormatException out of the parser; for example "129.99" becomes 129.99f.
                hotelInformation.setDisplayAverageNightlyRate(Float.parseFloat(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("OriginalAverageNightlyRate")) {
            if (hotelInformation != null) {
                hotelInformation.setOriginalAverageNightlyRate(Float.parseFloat(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CurrencyCode")) {
            if (hotelInformation != null) {
                hotelInformation.setCurrencyCode(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("SortByRank")) {
            if (hotelInformation != null) {
                // Ranks are parsed as int, so text such as "3.0" throws NumberFormatException.
                hotelInformation.setSortByRank(Integer.parseInt(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("SortByHotelNameSearch")) {
            if (hotelInformation != null) {
                hotelInformation.setSortByHotelNameSearch(Integer.parseInt(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelPromoTitle")) {
            if (hotelInformation != null) {
                hotelInformation.setHotelPromoTitle(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("TripAdvisorReviewRating")) {
            if (hotelInformation != null) {
                hotelInformation.setTripAdvisorReviewRating(Float.parseFloat(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("StarRating")) {
            if (hotelInformation != null) {
                hotelInformation.setStarRating(Float.parseFloat(strBuilder.toString()));
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelMainImageURL")) {
            if (hotelInformation != null) {
                hotelInformation.setHotelMainImageURL(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("SortByDistanceFromLocation")) {
            if (hotelInformation != null) {
                hotelInformation.setSortByDistanceFromLocation(strBuilder.toString());
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("AmenityInfoCommonName")) {
            // Inside an open hotel, the text is lowercased and tested against the categories in
            // order, and only the first match is filed. For example "Free Wi-Fi and Breakfast"
            // goes under "breakfast" and not "wifi", and text matching no category goes only to
            // the list.
            if(hotelInformation != null && amenitiesOfHotel != null && amenitiesHashMap != null) {
                // Known amenities are also stored under a fixed key for quick lookup
                if(strBuilder != null && strBuilder.toString().toLowerCase().contains("breakfast"))
                    amenitiesHashMap.put("breakfast", strBuilder.toString());
                else if(strBuilder != null && (strBuilder.toString().toLowerCase().contains("wifi") || strBuilder.toString().toLowerCase().contains("wi-fi") || strBuilder.toString().toLowerCase().contains("internet")))
                    amenitiesHashMap.put("wifi", strBuilder.toString());
                else if(strBuilder != null && strBuilder.toString().toLowerCase().contains("parking"))
                    amenitiesHashMap.put("parking", strBuilder.toString());
                else if(strBuilder != null && strBuilder.toString().toLowerCase().contains("handicapped"))
                    amenitiesHashMap.put("handicapped", strBuilder.toString());
                else if(strBuilder != null && (strBuilder.toString().toLowerCase().contains("petsallowed") || strBuilder.toString().toLowerCase().contains("pet")))
                    amenitiesHashMap.put("petsallowed", strBuilder.toString());
                else if(strBuilder != null && strBuilder.toString().toLowerCase().contains("shuttle"))
                    amenitiesHashMap.put("shuttle", strBuilder.toString());
                else if(strBuilder != null && (strBuilder.toString().toLowerCase().contains("newspapers") || strBuilder.toString().toLowerCase().contains("newspaper")))
                    amenitiesHashMap.put("newspapers", strBuilder.toString());
                else if(strBuilder != null && strBuilder.toString().toLowerCase().contains("allinclusive"))
                    amenitiesHashMap.put("allinclusive", strBuilder.toString());

                // Every amenity is appended to the list whether or not it matched a category.
                amenitiesOfHotel.add(strBuilder.toString());
                strBuilder = null;
            }
        } else if (localName.equalsIgnoreCase("Hotel")) {
            // A hotel is added only when the list and all its collections exist; clearing the
            // fields afterwards means hotel fields seen before the next Hotel opens are dropped.
            if (listOfHotels != null && hotelInformation != null && amenitiesOfHotel != null && amenitiesHashMap != null) {
                hotelInformation.setAmenitiesHashMap(amenitiesHashMap);
                hotelInformation.setAmenitiesList(amenitiesOfHotel);
                listOfHotels.add(hotelInformation);
                amenitiesHashMap = null;
                amenitiesOfHotel = null;
                hotelInformation = null;
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelList")) {
            // Hands the accumulated hotels to the result and drops the working reference, while
            // hotelsList itself is kept.
            if (hotelsList != null && listOfHotels != null) {
                hotelsList.setHotelsList(listOfHotels);
                listOfHotels = null;
            }
            strBuilder = null;
        } else if(localName.equalsIgnoreCase("CityName")) {
            // City and country are stored on the list object, so they only take effect once a
            // HotelList has opened; before that the text is discarded.
            if(hotelsList != null)
                hotelsList.setCityName(strBuilder.toString());
            strBuilder = null;
        } else if(localName.equalsIgnoreCase("CountryName")) {
            if(hotelsList != null)
                hotelsList.setCountryName(strBuilder.toString());
            strBuilder = null;
        }
    }

    /**
     * Releases the in-progress parse state without touching hotelsList, so the result remains
     * readable.
     */
    @Override
    public void dinitMemory() {
        listOfHotels = null;
        hotelInformation = null;
        amenitiesOfHotel = null;
    }
}

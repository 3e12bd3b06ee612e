/*
 * Holds the flight search screen's state in one serializable object: one-way, round-trip and six
 * multi-city segments, travel class, traveler counts, per-segment index positions and dates, and
 * flags and strings set by the caller. The constructor sets every default, so a new instance is a
 * round trip with one adult in coach and segment counts of two. The array getters return the
 * internal arrays, so callers edit this model in place.
 */
package com.belnenia.feature.flight.search.models;

import androidx.annotation.NonNull;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardRedeemedViewModel;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class SearchScreenViewModel implements Serializable {

    private AirSegmentDomainModel oneWayFlight;
    private AirSegmentDomainModel roundTripFlight;
    private AirSearchTravelClassModel travelClassModel;
    private AirSearchNumTravelerModel airSearchNumTraveler;

    private int nSegmentCount;

    private int nScrollPosition;

    private int nSegmentToCheck; // Num of multi city to check
    /**
     * Final reference to a fixed six-slot array. The constructor fills every slot, and
     * setMultiCitySegmentFlights overwrites slots in place, so the array object itself never
     * changes.
     */
    private final AirSegmentDomainModel[] multiCitySegmentFlights = new AirSegmentDomainModel[6];

    /**
     * Every index position, including each of the six multi-city entries, starts at -1 in the
     * constructor.
     */
    private int nRoundDepartIndexPosition;
    private int nRoundReturnIndexPosition;
    private int nOneWayDepartIndexPosition;
    private int[] nMultiDepartIndexPosition;

    private boolean isSearchFromEvature;
    private boolean isSearchAutoStart;
    //Calendar Dates of Multi City
    private Calendar[] multiCitySegmentDates;

    private TripType tripType;

    private boolean isSearchFromMyWishList;
    private GiftCardRedeemedViewModel giftCardViewModel;

    private boolean isPreferredStopsSelected;
    private String preferredAirlineCode, preferredAirlineName;

    private boolean isFromWatchList;
    private boolean saveToRecentSearches;

    private String timeFilterValue;
    private String sessionID;
    private String airLineFilterValue;

    private boolean isCheapFlights;
    private String landingPageAirlineName;

    private String popularDestinationsDepart;
    private String popularDestinationsArrival;

    public SearchScreenViewModel() {
        oneWayFlight = new AirSegmentDomainModel();
        roundTripFlight = new AirSegmentDomainModel();
        travelClassModel = new AirSearchTravelClassModel();
        airSearchNumTraveler = new AirSearchNumTravelerModel();

        // nSegmentCount and nSegmentToCheck both start at 2.
        nSegmentCount = 2;
        nScrollPosition = 0;

        nSegmentToCheck = 2;

        nRoundDepartIndexPosition = -1;
        nRoundReturnIndexPosition = -1;
        nOneWayDepartIndexPosition = -1;
        nMultiDepartIndexPosition = new int[]{-1, -1, -1, -1, -1, -1};
        multiCitySegmentDates = new Calendar[6];

        tripType = TripType.ROUND_TRIP;

        // Gives every multi-city slot its own instance, so editing one segment never touches
        // another.
        for (int i = 0; i < 6; i++) {
            multiCitySegmentFlights[i] = new AirSegmentDomainModel();
        }
    }

    public AirSegmentDomainModel getOneWayFlight() {
        return oneWayFlight;
    }

    public void setOneWayFlight(AirSegmentDomainModel oneWayFlight) {
        this.oneWayFlight = oneWayFlight;
    }

    public AirSegmentDomainModel getRoundTripFlight() {
        return roundTripFlight;
    }

    public void setRoundTripFlight(AirSegmentDomainModel roundTripFlight) {
        this.roundTripFlight = roundTripFlight;
    }

    @NonNull
    public TripType getTripType() {
        // The annotation alone does not stop a null coming from setTripType or from deserialized
        // data. A null is replaced with NONE and stored, so the result is never null and later
        // calls return the same NONE.
        if (tripType == null) {
            tripType = TripType.NONE;
        }
        return tripType;
    }

    public void setTripType(@NonNull TripType tripType) {
        this.tripType = tripType;
    }

    public int getSegmentCount() {
        return nSegmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.nSegmentCount = segmentCount;
    }

    public int getSegmentToCheck() {
        return nSegmentToCheck;
    }

    public void setSegmentToCheck(int segmentToCheck) {
        this.nSegmentToCheck = segmentToCheck;
    }

    /**
     * Returns the internal array, not a copy, so writes into it change this model.
     */
    public AirSegmentDomainModel[] getMultiCitySegmentFlights() {
        return multiCitySegmentFlights;
    }

    public void setMultiCitySegmentFlights(AirSegmentDomainModel[] airSegmentModels) {
        // An array longer than six throws ArrayIndexOutOfBoundsException, and a null array throws
        // NullPointerException. Slots past the input are each filled with their own new
        // AirSegmentDomainModel. For example, with two segments, slots 2 to 5 each hold a separate
        // object.
        System.arraycopy(airSegmentModels, 0, multiCitySegmentFlights, 0, airSegmentModels.length);

        if(airSegmentModels.length < multiCitySegmentFlights.length){
            for (int i = airSegmentModels.length; i < multiCitySegmentFlights.length; i++) {
                multiCitySegmentFlights[i] = new AirSegmentDomainModel();
            }
        }
    }

    public AirSearchNumTravelerModel getAirSearchNumTraveler() {
        return airSearchNumTraveler;
    }

    public void setAirSearchNumTraveler(AirSearchNumTravelerModel airSearchNumTraveler) {
        this.airSearchNumTraveler = airSearchNumTraveler;
    }

    public AirSearchTravelClassModel getTravelClassModel() {
        return travelClassModel;
    }

    public void setTravelClassModel(AirSearchTravelClassModel travelClassModel) {
        this.travelClassModel = travelClassModel;
    }

    public void setSearchFromEvature(boolean flag) {
        // Both branches store the same value as flag, because the Boolean constants unbox into the
        // primitive field.
        if (flag) {
            isSearchFromEvature = Boolean.TRUE;
        } else {
            isSearchFromEvature = Boolean.FALSE;
        }
    }

    public boolean isSearchAutoStart() {
        return isSearchAutoStart;
    }

    public void setSearchAutoStart(boolean searchAutoStart) {
        isSearchAutoStart = searchAutoStart;
    }

    /**
     * Returns the internal array, whose entries stay null until a caller writes them.
     */
    public Calendar[] getMultiCitySegmentDates() {
        return multiCitySegmentDates;
    }

    public boolean isSearchFromMyWishList() {
        return isSearchFromMyWishList;
    }

    public void setSearchFromMyWishList(boolean searchFromMyWishList) {
        isSearchFromMyWishList = searchFromMyWishList;
    }

    public GiftCardRedeemedViewModel getGiftCardViewModel() {
        return giftCardViewModel;
    }

    public void setGiftCardViewModel(GiftCardRedeemedViewModel giftCardViewModel) {
        this.giftCardViewModel = giftCardViewModel;
    }

    public boolean isPreferredStopsSelected() {
        return isPreferredStopsSelected;
    }

    public void setPreferredStopsSelected(boolean preferredStopsSelected) {
        isPreferredStopsSelected = preferredStopsSelected;
    }

    public String getPreferredAirlineCode() {
        return preferredAirlineCode;
    }

    public void setPreferredAirlineCode(String preferredAirlineCode) {
        this.preferredAirlineCode = preferredAirlineCode;
    }

    public String getPreferredAirlineName() {
        return preferredAirlineName;
    }

    public void setPreferredAirlineName(String preferredAirlineName) {
        this.preferredAirlineName = preferredAirlineName;
    }

    public boolean isFromWatchList() {
        return isFromWatchList;
    }

    public void setFromWatchList(boolean fromWatchList) {
        isFromWatchList = fromWatchList;

    }

    public String getPopularDestinationsDepart() {
        return popularDestinationsDepart;
    }

    public void setPopularDestinationsDepart(String popularDestinationsDepart) {
        this.popularDestinationsDepart = popularDestinationsDepart;
    }

    public String getPopularDestinationsArrival() {
        return popularDestinationsArrival;
    }

    public void setPopularDestinationsArrival(String popularDestinationsArrival) {
        this.popularDestinationsArrival = popularDestinationsArrival;
    }


    /**
     * Whether the search screen writes this search to the recent searches when it opens with it.
     */
    public boolean isSaveToRecentSearches() {
        return saveToRecentSearches;
    }

    public void setSaveToRecentSearches(boolean saveToRecentSearches) {
        this.saveToRecentSearches = saveToRecentSearches;
    }
}

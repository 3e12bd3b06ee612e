/*
 * Gathers the request parameters for an air listing manager as mutable properties, each with a
 * default, so callers create an instance and set only what differs.
 */
package fb.belnenia.domain.flight

import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripType
import com.belnenia.domain.entity.search.SearchCriteria

import fb.belnenia.domain.filter.FilterOptionsDomainModel
import fb.belnenia.interfaces.IAirListingManager

/**
 * Has no constructor parameters, so every value is assigned after creation.
 */
class AirListingManagerParamsRequestDomainModel {

var filterOptionsDomainModel: FilterOptionsDomainModel? = null
var isSearchAlternateDates: Boolean = false
/**
 * Defaults to criteria built from an empty map, TravelClass.COACH, an empty list and
 * TripType.NONE.
 */
var airSearchCriteria: SearchCriteria = SearchCriteria(emptyMap(), TravelClass.COACH, emptyList(), TripType.NONE)
var flightSearchRequestParams : FlightSearchRequestParamsDomainModel = FlightSearchRequestParamsDomainModel()
var isEachwayEnabled: Boolean = false
var isPowerXml: Boolean = false
/**
 * Stays null unless a caller supplies a trip.
 */
var outboundTrip: AirSearchResponseDomainModel.TripDomainModel? = null
var isDealScoreEnabled: Boolean = false
var isPromoHidden: Boolean = false
/**
 * Sorting by price applies unless changed.
 */
var sortingType : IAirListingManager.SortingType = IAirListingManager.SortingType.AIR_SORT_BY_PRICE
var isSignInAvailable: Boolean = false
var isAlternatesOnly: Boolean = false
var isNearByOnly: Boolean = false

}

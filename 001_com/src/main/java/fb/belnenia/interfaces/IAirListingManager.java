/*
 * Declares a flight listing contract whose results come back as RxJava Flowable streams, plus
 * enums naming the search direction and the sort order.
 */
package fb.belnenia.interfaces;

import fb.belnenia.domain.filter.FilterOptionsDomainModel;
import fb.belnenia.domain.flight.AirListingDomainModel;
import fb.belnenia.domain.flight.AirListingManagerParamsRequestDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.interfaces.listing.ListingOptions;
import io.reactivex.Flowable;

import java.util.List;

public interface IAirListingManager {
    public enum SearchType  {
        OUTBOUND, INBOUND, DEFAULT
    }

    /**
     * The reFilter flag and the SearchType are passed through as given; what each changes is left
     * to implementations.
     */
    Flowable<AirListingDomainModel> getAirListing(SearchRequest searchRequest, AirListingManagerParamsRequestDomainModel params, ListingOptions options, SearchType flightListType, boolean reFilter);

    /**
     * Emits trips as whole lists, filtered by the given options.
     */
    Flowable<List<AirSearchResponseDomainModel.TripDomainModel>> getFilteredTrips(FilterOptionsDomainModel filterOptions);

    public enum SortingType{
        AIR_SORT_BY_RECOMMENDED, AIR_SORT_BY_PRICE, AIR_SORT_SHORTEST, AIR_SORT_EARLIEST, AIR_SORT_BY_STOPS
    }
}

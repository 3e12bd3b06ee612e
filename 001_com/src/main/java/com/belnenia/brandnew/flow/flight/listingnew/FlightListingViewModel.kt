package com.belnenia.brandnew.flow.flight.listingnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.flow.flight.listing.entity.ListingTrip
import com.belnenia.core.livedata.SingleEventLiveData
import com.belnenia.data.feature.listing.AirListingManager
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.search.TripOrderGroup
import com.belnenia.feature.flight.listing.models.FlightListingState
import com.belnenia.logger.Logger
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Runs the flow's search and offers its trips in sort tabs: cheapest, shortest, earliest and
 * fewest stops, plus the cheapest on other dates or from nearby airports when there are such trips.
 * Each tab shows what its first trip costs; the items follow the selected tab.
 */
class FlightListingViewModel(
    private val manager: AirListingManager,
    private val listingState: FlightListingState,
    executor: Executor,
    private val flow: FlowComponent
) : ViewModel() {

    /** A sort tab and what its first trip costs. */
    class ListingTab(val group: TripOrderGroup, val cheapestPrice: Float)

    private val tabs = MutableLiveData<List<ListingTab>>()
    private val items = MutableLiveData<List<ListingTrip>>()
    private val searchFailed = SingleEventLiveData<Unit>()
    private var groups: Map<TripOrderGroup, List<TripDomainModel>> = emptyMap()
    private var selected = TripOrderGroup.CHEAPEST

    init {
        flow.airFlowCache().searchCriteria?.let { criteria ->
            executor.execute {
                try {
                    val reply = manager.search(criteria)
                    listingState.searchCriteria = criteria
                    listingState.searchResponse = reply
                    val trips = reply.listTrips
                    flow.airFlowCache().setList(trips)
                    flow.airFlowCache().setCheapestPrice(reply.cheapestPriceExcludeAlternateAndNearByTrips)
                    flow.airFlowCache().setCntKey(reply.cntKey)
                    show(groupsOf(trips.filterNot { it.isNearBy }, reply.alternateListTrips, trips.filter { it.isNearBy }))
                } catch (e: Exception) {
                    Logger.logException(e)
                    show(emptyMap())
                    searchFailed.postValue(Unit)
                }
            }
        }
    }

    fun tabs(): LiveData<List<ListingTab>> = tabs

    fun items(): LiveData<List<ListingTrip>> = items

    /** Set when the search itself failed (no answer or an error from the service), not when it found no trips. */
    fun searchFailed(): LiveData<Unit> = searchFailed

    /** The trip picked for booking, as the booking reads it from the shared listing state. */
    fun onTripSelected(trip: TripDomainModel) {
        listingState.trip = trip
    }

    fun onTabSelected(group: TripOrderGroup) {
        selected = group
        items.postValue(groups[group].orEmpty().map(::listingTrip))
    }

    private fun show(groups: Map<TripOrderGroup, List<TripDomainModel>>) {
        this.groups = groups
        tabs.postValue(groups.map { (group, trips) -> ListingTab(group, trips.first().tripPrice.toFloat()) })
        onTabSelected(if (groups.containsKey(selected)) selected else groups.keys.firstOrNull() ?: selected)
    }

    private fun groupsOf(trips: List<TripDomainModel>, alternates: List<TripDomainModel>, nearby: List<TripDomainModel>) =
        linkedMapOf(
            TripOrderGroup.CHEAPEST to trips.sortedBy { it.tripPrice },
            TripOrderGroup.SHORTEST to trips.sortedWith(compareBy({ it.listFlights.sumOf { f -> f.flightDurationInMinutes } }, { it.tripPrice })),
            TripOrderGroup.EARLIEST to trips.sortedWith(compareBy({ it.tripDepartureTime }, { it.tripPrice })),
            TripOrderGroup.STOPS to trips.sortedWith(compareBy({ it.totalStops }, { it.tripPrice })),
            TripOrderGroup.CHEAPEST_ALTERNATE to alternates.sortedBy { it.tripPrice },
            TripOrderGroup.CHEAPEST_NEAR_BY to nearby.sortedBy { it.tripPrice }
        ).filterValues { it.isNotEmpty() }

    private fun listingTrip(trip: TripDomainModel): ListingTrip {
        val time = SimpleDateFormat("HH:mm", Locale.US)
        return ListingTrip(
            trip, trip.cnt.id, trip.tripPrice,
            trip.listFlights.flatMap { it.listFlightsSegment }.map { it.airline.name ?: it.airline.code }.distinct().joinToString(", "),
            trip.listFlights.map {
                "${it.flightDepartureAirportCode} ${it.departureFlightDate?.let(time::format)} - ${it.flightArrivalAirportCode} " +
                    "${it.arrivalFlightDate?.let(time::format)}, ${it.flightDurationInMinutes / 60}h ${it.flightDurationInMinutes % 60}m, " +
                    "${it.totalStops} stop(s)"
            }
        )
    }
}

/**
 * Builds the flight results' view model from the app's services and the flight flow.
 */
object ViewModelFactory {
    fun create(appComponent: AppComponent, flowComponent: FlowComponent): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FlightListingViewModel(appComponent.airListingManager(), appComponent.flightListingState(), appComponent.backgroundExecutor, flowComponent) as T
        }
}

package com.belnenia.di.component.common

import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerInfo
import com.belnenia.data.feature.flightbooking.TripVerificationResponse
import com.belnenia.domain.entity.ancillary.Ancillary
import com.belnenia.domain.entity.price.PriceItem
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.verification.SupportPackageOption
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.other.model.datamodel.BookingDetails
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * One flight flow's component (from its search to its booking), kept in the app component's
 * component store while the flow runs.
 */
class FlowComponent {

    private val cache = AirFlowCache()

    fun airFlowCache(): AirFlowCache = cache

    /**
     * What the flow has chosen so far: the search, its trips and cheapest price, the picked trip,
     * its verification, the extras, travellers and seats chosen, and the booking made.
     */
    class AirFlowCache {
        var searchCriteria: SearchCriteria? = null
            private set
        var list: List<TripDomainModel> = emptyList()
            private set
        var trip: TripDomainModel? = null
            private set
        var cheapestPrice: Double = 0.0
            private set
        var cntKey: String? = null
            private set

        /** The trip's verification, once the review screen has it. */
        var tripVerification: TripVerificationResponse? = null

        /** The extras chosen on the review screen. */
        val ancillaries: MutableSet<Ancillary> = linkedSetOf()
        var supportPackage: SupportPackageOption? = null

        /** Bags chosen: per flight, the bag count of each traveller (0 for none). */
        var baggage: List<IntArray> = emptyList()
        var baggagePrice: Float = 0f

        var travelers: List<TravelerInfo> = emptyList()

        /** Seats chosen: per flight, the seat of each seated traveller (null for none). */
        var seats: List<List<String?>> = emptyList()
        var seatsPrice: Float = 0f

        /** The price lines of what has been chosen so far. */
        var priceItems: List<PriceItem> = emptyList()
        var oldTotalPrice: Float? = null

        var bookingNumber: Long = 0

        // The older seat map's booking state.
        var bookingDetails: BookingDetails? = null
        var airBookingCriteria: AirBookingCriteria = AirBookingCriteria()
        var selectedSeatModel: SelectedSeatModel? = null
        var bookedSeatsCriteria: LinkedHashMap<Int, BookSeatsCriteriaSO>? = null

        fun setSearchCriteria(criteria: SearchCriteria) {
            searchCriteria = criteria
        }

        fun setList(trips: List<TripDomainModel>) {
            list = trips
        }

        fun setTrip(trip: TripDomainModel) {
            this.trip = trip
        }

        fun setCheapestPrice(price: Double) {
            cheapestPrice = price
        }

        fun setCntKey(key: String?) {
            cntKey = key
        }
    }
}

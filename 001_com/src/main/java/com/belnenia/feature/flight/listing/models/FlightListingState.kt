package com.belnenia.feature.flight.listing.models

import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripLeg
import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import fb.belnenia.domain.filter.FilterOptionsDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel

/**
 * The flight listing's state, shared by the listing and the screens it opens: the search as asked
 * (old and new form), its reply, the trip picked for booking, the filters applied to it and the filter tab last open, and the
 * cards shown.
 */
class FlightListingState {
    var bookingCriteria: AirBookingCriteria? = null
    var searchCriteria: SearchCriteria? = null
    var searchResponse: AirSearchResponseDomainModel? = null
    /** The trip picked from the results for booking. */
    var trip: AirSearchResponseDomainModel.TripDomainModel? = null
    var filterOptions: FilterOptionsDomainModel = FilterOptionsDomainModel.empty()
    var selectedTab: AirListingFilterPresenter.SelectedFilterTab = AirListingFilterPresenter.SelectedFilterTab.PRICE
    val items: MutableList<TripCardApplication> = mutableListOf()

    companion object {
        /**
         * The search form's criteria as a search: each segment becomes a leg (a round trip comes as
         * two), travellers by type, and the cabin by name (coach when unknown).
         */
        @JvmStatic
        fun searchCriteriaOf(old: AirSearchCriteriaOld): SearchCriteria {
            val passengers = linkedMapOf(
                PaxType.ADULT to old.numAdults,
                PaxType.SENIOR to old.numSeniors,
                PaxType.CHILD to old.numChildren,
                PaxType.INFANT_ON_SEAT to old.numInfantOnSeat,
                PaxType.INFANT_IN_LAP to old.numInfantInLap
            ).filterValues { it > 0 }
            val cabin = TravelClass.values().firstOrNull { it.name.equals(old.travelClass?.replace(" ", "_"), true) }
                ?: TravelClass.COACH
            val legs = old.flights.map {
                TripLeg(it.departCode, it.departDetail ?: it.departCode, it.arrivalCode, it.returnDetail ?: it.arrivalCode,
                    it.departDate.timeInMillis)
            }
            return SearchCriteria(passengers, cabin, legs, old.tripType)
        }
    }
}

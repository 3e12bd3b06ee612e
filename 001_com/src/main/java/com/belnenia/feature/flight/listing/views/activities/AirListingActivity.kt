package com.belnenia.feature.flight.listing.views.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.flight.listing.models.FlightListingState
import com.belnenia.feature.flight.listing.models.ListingTripCard
import com.belnenia.feature.flight.listing.views.adapters.ListingAdapter
import com.belnenia.feature.flight.search.models.SearchCardModel
import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.portal.models.PortalManager
import com.belnenia.logger.Logger
import com.belnenia.domain.entity.search.TripType
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel

/**
 * The flights found for a search. Opened with the search's booking criteria ("INIT_DATA"), or to
 * search the last criteria again ("IS_NEED_TO_REFRESH_KEY"); "ITEM_ACTIONED_CNT_KEY" names the
 * trip (its contract id) to bring into view.
 */
class AirListingActivity : BaseActivity() {

    private lateinit var state: FlightListingState
    private lateinit var adapter: ListingAdapter
    private lateinit var tripsView: RecyclerView
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithLayout(savedInstanceState, R.layout.air_listing_screen)
        state = ServiceLocator.from(this).flightListingState()
        tripsView = findViewById(R.id.air_listing_trips)
        emptyView = findViewById(R.id.air_listing_empty_text)
        tripsView.layoutManager = LinearLayoutManager(this)
        val portal = PortalManager.getInstance().currentPortal
        adapter = ListingAdapter(this, mutableListOf(), TripType.NONE, portal.hourMinuteFormat,
            portal.hourMinuteFormatForOpaque, portal.listingScreenDateFormat)
        tripsView.adapter = adapter

        val bookingCriteria = intent.getSerializableExtra("INIT_DATA") as? AirBookingCriteria
        if (bookingCriteria != null) {
            state.bookingCriteria = bookingCriteria
            state.searchCriteria = FlightListingState.searchCriteriaOf(bookingCriteria.airSearchCriteriaOld)
            state.searchResponse = null
        }
        val criteria = state.searchCriteria
        if (criteria == null) {
            finish()
            return
        }
        setScreenTitle(getString(R.string.air_listing_title, criteria.tripLegs.first().originCode,
            criteria.tripLegs.last().destinationCode.takeIf { criteria.tripType != TripType.ROUND_TRIP }
                ?: criteria.tripLegs.first().destinationCode))
        val response = state.searchResponse
        if (response == null || intent.getBooleanExtra("IS_NEED_TO_REFRESH_KEY", false)) {
            search(criteria)
        } else {
            showTrips(criteria, response)
        }
    }

    private fun search(criteria: SearchCriteria) {
        setLoadingTitle(getString(R.string.air_search_loading_title))
        showLoadingMessages(getString(R.string.air_search_loading_message))
        ServiceLocator.from(this).backgroundExecutor.execute {
            val response = try {
                ServiceLocator.from(this).airListingManager().search(criteria)
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
            runOnUiThread {
                if (isFinishing) return@runOnUiThread
                hideLoadingMessage()
                state.searchResponse = response
                showTrips(criteria, response ?: AirSearchResponseDomainModel.empty())
            }
        }
    }

    private fun showTrips(criteria: SearchCriteria, response: AirSearchResponseDomainModel) {
        // Cheapest first (the listing's default sort), the other dates' trips after the searched ones.
        val trips = response.listTrips.sortedBy { it.tripPrice } + response.alternateListTrips.sortedBy { it.tripPrice }
        state.items.clear()
        trips.mapTo(state.items) { ListingTripCard(SearchCardModel(it, criteria.tripType == TripType.ROUND_TRIP)) }
        emptyView.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
        emptyView.setText(R.string.air_listing_no_results)
        adapter.bindList(state.items.toList(), tripsView, criteria.tripType)
        val actioned = intent.getIntExtra("ITEM_ACTIONED_CNT_KEY", -1)
        state.items.indexOfFirst { it.trip.sectionType == actioned }.takeIf { it >= 0 }?.let(tripsView::scrollToPosition)
    }
}

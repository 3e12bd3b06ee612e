package com.belnenia.feature.flight.listing.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.AirBookingActivity
import com.belnenia.data.feature.listing.AirListingManager
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.flight.filter.views.activities.AirListingFilterActivity
import com.belnenia.feature.flight.listing.models.FlightListingState
import com.belnenia.feature.flight.listing.models.ListingTripCard
import com.belnenia.feature.flight.listing.views.adapters.ListingAdapter
import com.belnenia.feature.flight.listing.views.adapters.viewholders.NormalCardHolderWrapper
import com.belnenia.feature.flight.search.models.SearchCardModel
import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.portal.models.PortalManager
import com.belnenia.logger.Logger
import com.belnenia.domain.entity.search.TripType
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The flights found for a search, as far as the filters let them through. Opened with the
 * search's booking criteria ("INIT_DATA"), or to search the last criteria again
 * ("IS_NEED_TO_REFRESH_KEY"); "ITEM_ACTIONED_CNT_KEY" names the trip (its contract id) to bring
 * into view. The menu's filter opens the filter screen; a trip's card opens its booking.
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
                state.filterOptions = AirListingManager.filterOptionsOf(criteria,
                    response?.let { it.listTrips + it.alternateListTrips }.orEmpty())
                showTrips(criteria, response ?: AirSearchResponseDomainModel.empty())
                // A search that failed is told as such, not only as a search with no flights.
                if (response == null) {
                    NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK))
                }
            }
        }
    }

    private fun showTrips(criteria: SearchCriteria, response: AirSearchResponseDomainModel) {
        // Cheapest first (the listing's default sort), the other dates' trips after the searched ones.
        val shown = { trip: fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel ->
            state.filterOptions.isEmpty || AirListingManager.passes(trip, state.filterOptions)
        }
        val trips = response.listTrips.filter(shown).sortedBy { it.tripPrice } +
            response.alternateListTrips.filter(shown).sortedBy { it.tripPrice }
        state.items.clear()
        trips.mapTo(state.items) { ListingTripCard(SearchCardModel(it, criteria.tripType == TripType.ROUND_TRIP)) }
        emptyView.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
        emptyView.setText(R.string.air_listing_no_results)
        adapter.bindList(state.items.toList(), tripsView, criteria.tripType)
        val actioned = intent.getIntExtra("ITEM_ACTIONED_CNT_KEY", -1)
        state.items.indexOfFirst { it.trip.sectionType == actioned }.takeIf { it >= 0 }?.let(tripsView::scrollToPosition)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A trip's card was tapped: its booking starts with the trip and this search. */
    @Subscribe
    fun onCardClick(event: NormalCardHolderWrapper.CardClickEvent) {
        state.trip = event.model.tripDomain
        startActivity(Intent(this, AirBookingActivity::class.java))
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the filters: show what they let through.
        val criteria = state.searchCriteria
        val response = state.searchResponse
        if (criteria != null && response != null) {
            showTrips(criteria, response)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.air_listing_filter_menu, Menu.NONE, R.string.air_listing_filter)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuItemSelected(item: MenuItem) {
        if (item.itemId == R.id.air_listing_filter_menu && state.searchResponse != null) {
            startActivity(Intent(this, AirListingFilterActivity::class.java))
        }
    }
}

package com.belnenia.feature.flight.watchmyfare.contract

import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria

/**
 * The watch list as its presenter drives it.
 */
interface WatchMyFareView {
    fun showLoading(show: Boolean)
    fun showSearchError()
    fun showRecentSearch(lastResentSearch: RecentSaveSearchViewModelSO)
    fun animateRecentSearch(show: Boolean)
    fun setupWatchList()
    fun showWatchFares(items: List<WatchFare>)
    fun showEmptyState(show: Boolean)
    fun openSearch()
    fun openAirListing(airBookingCriteria: AirBookingCriteria, flightSearchId: String?)
    fun getWatchFare(position: Int): WatchFare
    fun insertWatchFare(position: Int, item: WatchFare)
    fun showRemoveUndo(undo: () -> Unit, proceed: () -> Unit)
    fun showProgressDialog()
    fun showOutdatedDialog(callback: () -> Unit)
}

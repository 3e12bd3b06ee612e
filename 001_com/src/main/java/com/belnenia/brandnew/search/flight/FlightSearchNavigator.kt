package com.belnenia.brandnew.search.flight

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.belnenia.domain.entity.search.SearchCriteria
import com.fp.cheapoair.R

/**
 * Moves from the flight search card to what follows it.
 */
class FlightSearchNavigator {

    /**
     * Opens the flight results for [criteria] in the activity's navigation.
     */
    fun openSearchResults(activity: Activity, criteria: SearchCriteria) {
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.flightListingFragment, bundleOf(SEARCH_CRITERIA_KEY to criteria))
    }

    companion object {
        const val SEARCH_CRITERIA_KEY = "search_criteria"
    }
}

/**
 * The flight search card's collaborators.
 */
class FlightSearchCardContainer(val navigator: FlightSearchNavigator)

val cardContainer = FlightSearchCardContainer(FlightSearchNavigator())

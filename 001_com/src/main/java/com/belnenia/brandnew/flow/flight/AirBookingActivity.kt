/*
 * Hosts the flight booking navigation host and, on each creation, stores a fresh FlowComponent in
 * the service locator's component store. It then fills that component's air flow cache from the
 * shared flight listing state: trip, search criteria, cheapest price, cntKey and the trip list.
 * Results for request code 9 are kept in an in-memory map until a fragment takes them through
 * getResultBundle, and every other result goes through NavigationHelper. Primary and secondary
 * actions are passed to whichever fragment is current. When the activity is finishing, onDestroy
 * removes the component, clears the listing items and cancels the coroutine job.
 */
package com.belnenia.brandnew.flow.flight

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.NavHostFragment
import com.belnenia.brandnew.common.navigation.BundleResultHost
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.common.coroutines.AppDispatchers
import com.belnenia.feature.other.other.views.controller.FragmentActionListener
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.di.component.common.FlowComponent
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import com.fp.cheapoair.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This activity displays the booking container and passes activity results on to it.
 */
class AirBookingActivity : AppCompatActivity(), BundleResultHost, FragmentActionListener, CoroutineScope {

    /**
     * This is a getter, so job is read on each access; cancelling job in onDestroy therefore
     * cancels whatever launch started.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main + AppDispatchers.defaultContext()
    private val job = Job()

    /**
     * Holds at most one bundle per request code, and a newer result replaces an older one; the map
     * lives only in this instance.
     */
    private val resultBundles = mutableMapOf<Int, Bundle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.air_booking_activity)
        // The payment leaves the booked screen alone on the stack: once it is popped (its alerts
        // leave it so), the booking is left for the screen it was started from.
        (supportFragmentManager.findFragmentById(R.id.air_booking_nav_host) as NavHostFragment).navController.addOnDestinationChangedListener { controller, destination, _ ->
            if (destination.id == R.id.bookingNextFragment) controller.currentBackStackEntry?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !isChangingConfigurations) finish()
            })
        }

        val flowComponent = FlowComponent()
        // Registered under FlowComponent::class, where it stays until onDestroy removes it when
        // the activity finishes.
        ServiceLocator.from(this).componentStore().put(FlowComponent::class, flowComponent)

        val listingState = ServiceLocator.from(this).flightListingState()

        val cache = flowComponent.airFlowCache()

        // orEmpty gives an empty list when there is no search response or no trips, so setList is
        // always called.
        launch {
            val cachedFlights = ServiceLocator.from(this@AirBookingActivity).flightListingState().searchResponse?.listTrips.orEmpty()
            cache.setList(cachedFlights)
        }

        val criteria = listingState.trip
        if (criteria != null) {
            cache.setTrip(criteria)
        } else {
            // finish() only schedules the close, so the rest of onCreate still runs; with no trip,
            // the criteria, price and cntKey are still cached.
            finish()
        }
        val searchCriteria = listingState.searchCriteria
        if (searchCriteria != null) {
            cache.setSearchCriteria(searchCriteria)
        } else {
            finish()
        }

        val searchSession = ServiceLocator.from(this).flightListingState()
        // With no search response, the cheapest price is taken from an empty response model.
        cache.setCheapestPrice((searchSession.searchResponse ?: AirSearchResponseDomainModel.empty()).cheapestPriceExcludeAlternateAndNearByTrips)
        // cntKey is null when there is no search response.
        cache.setCntKey(searchSession.searchResponse?.cntKey)

        // On recreation the list is not reloaded here; only the coroutine above sets it again.
        if (savedInstanceState != null) return
        val listResult = listingState.searchResponse
        if (listResult != null) {
            cache.setList(listResult.listTrips)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This result is not dispatched. It is kept, with resultCode added under
        // AFFIRM_RESULT_CODE_KEY, until getResultBundle(9) is called. Missing extras give an empty
        // bundle.
        if (requestCode == 9) {
            val bundle = data?.extras ?: bundleOf()
            bundle.putInt("AFFIRM_RESULT_CODE_KEY", resultCode)
            setResultBundle(requestCode, bundle)
            return
        }
        // Every request code other than 9 is passed straight on to NavigationHelper.
        NavigationHelper.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    override fun setResultBundle(requestCode: Int, data: Bundle) {
        resultBundles[requestCode] = data
    }

    override fun getResultBundle(requestCode: Int): Bundle? {
        // Removing makes each result one-shot: a second call for the same code returns null.
        return resultBundles.remove(requestCode)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the screen-out animation after the normal back handling has run.
        overridePendingTransition(R.anim.screen_out_enter, R.anim.screen_out_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only on a real finish; on a configuration change the store and the listing
        // items are left as they are.
        if (isFinishing) {
            ServiceLocator.from(this).componentStore().remove(FlowComponent::class)
            ServiceLocator.from(this).flightListingState().items.clear()
            job.cancel()
        }
    }

    override fun notifyPrimaryAction() {
        // If the current fragment is not a FragmentActionListener, the action is silently dropped.
        val navigationFragment = NavigationHelper.currentFragment(this) as? FragmentActionListener
        navigationFragment?.notifyPrimaryAction()
    }

    override fun notifySecondaryAction() {
        val navigationFragment = NavigationHelper.currentFragment(this) as? FragmentActionListener
        navigationFragment?.notifySecondaryAction()
    }
}

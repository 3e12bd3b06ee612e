/*
 * Hosts the newer booking navigation host and stores a fresh FlowComponent in the service
 * locator's component store. Its air flow cache is seeded only with search criteria that Gson
 * parses from the "criteria" intent extra, and the activity finishes when that extra is absent.
 * Every activity result is passed to NavigationHelper. When finishing, it removes the component,
 * clears the shared listing items and cancels its coroutine job.
 */
package com.belnenia.brandnew.flow.flight

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.common.coroutines.AppDispatchers
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.other.other.views.controller.FragmentActionListener
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.di.component.common.FlowComponent
import com.fp.cheapoair.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * This activity displays the booking container and passes activity results on to it.
 */
class AirBookingActivityNew : AppCompatActivity(), FragmentActionListener, CoroutineScope {

    /**
     * Read as a getter, so the job declared below is used on each access and its cancellation
     * stops launched work.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main + AppDispatchers.defaultContext()
    private val job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.air_booking_activity_new)

        val flowComponent = FlowComponent()
        ServiceLocator.from(this).componentStore().put(FlowComponent::class, flowComponent)

        val cache = flowComponent.airFlowCache()

        // Null when the intent, its extras or the "criteria" key is missing; each case leads to
        // finish().
        val criteriaJson = intent?.extras?.getString("criteria")
        if (criteriaJson != null) {
            // Malformed JSON makes Gson throw here, and nothing in onCreate catches it.
            val searchCriteria = Gson().fromJson(criteriaJson, SearchCriteria::class.java)
            cache.setSearchCriteria(searchCriteria)
        } else {
            // finish() does not return, but nothing follows, so the cache simply keeps no
            // criteria.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // No request code is held back here; every result goes to NavigationHelper.
        NavigationHelper.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the screen-out animation once the default back handling is done.
        overridePendingTransition(R.anim.screen_out_enter, R.anim.screen_out_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup only on a real finish, not on a configuration change.
        if (isFinishing) {
            ServiceLocator.from(this).componentStore().remove(FlowComponent::class)
            ServiceLocator.from(this).flightListingState().items.clear()
            job.cancel()
        }
    }

    override fun notifyPrimaryAction() {
        // The action is dropped when the current fragment does not implement
        // FragmentActionListener.
        val navigationFragment = NavigationHelper.currentFragment(this) as? FragmentActionListener
        navigationFragment?.notifyPrimaryAction()
    }

    override fun notifySecondaryAction() {
        val navigationFragment = NavigationHelper.currentFragment(this) as? FragmentActionListener
        navigationFragment?.notifySecondaryAction()
    }

    companion object {

    }
}

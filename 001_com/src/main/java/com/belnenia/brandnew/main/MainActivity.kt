/*
 * MainActivity hosts the navigation graph in R.id.nav_host_fragment, passes on activity results
 * and deal selections, and keeps result bundles for child screens. On creation it sends launch
 * extras to the home destination, registers itself with ActivityNavigator, and then observes
 * MainViewModel actions, opening search results when a SearchBookingCriteria with criteria
 * arrives. setResultBundle stores a bundle under its request code, and getResultBundle hands it
 * out once. createIntent builds a launch intent that clears the existing task and starts
 * MainActivity with deep-link extras.
 */
package com.belnenia.brandnew.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.dealsuilibrary.BaseDealActivity
import com.facebook.react.bridge.Arguments
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.deals.DealClickedEvent
import com.belnenia.brandnew.common.navigation.BundleResultHost
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.discover.DealRouter
import com.belnenia.brandnew.search.flight.cardContainer
import com.belnenia.common.mediator.host.ActivityMediatorHost
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.deeplink.bundle.DeepLinkBundles
import com.belnenia.deeplink.entity.SearchType
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.feature.userprofile.rateapp.RateAppDialog
import com.fp.cheapoair.R
import com.google.android.material.snackbar.Snackbar

/**
 * Main activity of whole app.
 *
 * 1. Intent input passing between different deep links destinations
 * 2. Host for the navigation Fragments
 * 3. Pass back result data to be handled by lower level Fragments or Activities
 * 4. [RateAppDialog] feedback dispatcher for child fragments that required to react to this
 *
 */
class MainActivity : AppCompatActivity(),
    BaseDealActivity.DealCallback,
    BundleResultHost,
    RateAppDialog.RateFeedbackReceiver {

    /**
     * Backing delegate for viewModel; the view model is scoped to this activity and built by a
     * factory that gets its dependencies from ServiceLocator.from(this).
     */
    private val viewModelDelegate = lazyProperty {
        ViewModelProviders.of(
            this,
            MainViewModelFactory.create(ServiceLocator.from(this))
        )[MainViewModel::class.java]
    }

    /**
     * Bundles keyed by request code. A second setResultBundle with the same code overwrites the
     * first, and the map belongs to this activity instance only.
     */
    private val pendingBundles = mutableMapOf<Int, Bundle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Must run after setContentView so that findNavController can find the nav host fragment.
        handleIntentExtras()

        ActivityNavigator.setHost(ActivityMediatorHost(this), null)

        // This activity is the lifecycle owner, so actions arrive only while it is at least
        // started. Other action types, and a SearchBookingCriteria whose criteria is null, are
        // ignored.
        viewModel.actions().observe(this, Observer { action ->
            if (action is SearchBookingCriteria) {
                action.searchCriteria?.let { criteria ->
                    cardContainer.navigator.openSearchResults(this, criteria)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each result goes to NavigationHelper after the framework's own dispatch in super.
        NavigationHelper.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A menu item whose id matches a destination navigates there; any other item falls back to
        // the default handling.
        return NavigationUI.onNavDestinationSelected(item, findNavController(R.id.nav_host_fragment)) || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up pops the navigation back stack first; only when nothing can be popped does the
        // default handling run.
        return findNavController(R.id.nav_host_fragment).navigateUp() || super.onSupportNavigateUp()
    }

    override fun setResultBundle(requestCode: Int, data: Bundle) {
        pendingBundles[requestCode] = data
    }

    /**
     * remove makes each bundle readable once. A second call with the same code returns null.
     */
    override fun getResultBundle(requestCode: Int): Bundle? = pendingBundles.remove(requestCode)

    override fun onRateAppFeedbackReceived() {
        Snackbar.make(findViewById<View>(R.id.nav_host_fragment), R.string.app_rate_feedback_received, Snackbar.LENGTH_LONG).show()
    }

    private fun handleIntentExtras() {
        intent?.extras?.let { extras ->
            // skip navigation when the current destination already received these extras
            val previousExtras = supportFragmentManager
                .primaryNavigationFragment
                ?.childFragmentManager
                ?.primaryNavigationFragment
                ?.arguments

            // Navigates when the current child destination has no arguments or when any launch
            // extra differs from the argument under the same key. For example, extras {a=1}
            // against arguments {a=2} navigate, and identical values do not. Keys found only in
            // the arguments are never compared.
            if (previousExtras == null || extras.keySet().any { previousExtras.get(it) != extras.get(it) }) {
                // singleTop keeps a second home entry from stacking when home is already on top;
                // the extras become its arguments.
                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.homeFragment,
                    extras,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .build()
                )
            }
        }
    }

    override fun onDealSelected(selectedDeal: String?, callback: BaseDealActivity?) {
        val writableMap = Arguments.createMap().apply {
            putString("selected_deal", selectedDeal)
        }
        // The React Native event is sent even when selectedDeal is null or cannot be resolved.
        callback?.sendEvent("react_native_android", "deal_clicked", writableMap)

        // The analytics event and opening the deal happen only when DealRouter resolves the string
        // to a deal.
        DealRouter.instance.resolve(selectedDeal)?.let { deal ->
            AnalyticsTracker.track(DealClickedEvent())
            viewModel.openDeal(deal)
        }
    }

    /**
     * The delegate is read while the activity is being initialised, so viewModelDelegate must stay
     * declared above this line or it would still be null here.
     */
    private val viewModel by viewModelDelegate

    companion object {

        @JvmStatic
        fun createIntent(
            ctx: Context,
            searchType: SearchType
        ): Intent {
            val deepLinkType = DeepLinkBundles.createBundle(searchType)
            val intent = Intent(ctx, MainActivity::class.java).apply {
                putExtras(deepLinkType)
                // NEW_TASK together with CLEAR_TASK removes every activity in the existing task,
                // so this MainActivity becomes its only entry.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }

    }

}

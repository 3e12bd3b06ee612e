/*
 * Shows flight, car and hotel search as tabs and swaps the matching child search fragment into the
 * container. SearchViewModel supplies the tab list and the active tab as LiveData. A user's tab
 * click goes back through switchTo, and the active-tab observer then selects that tab and shows
 * its child. The fragment's own arguments are handed to the first child created and are then
 * cleared.
 */
package com.belnenia.brandnew.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.common.tabs.tabSelectedListener
import com.belnenia.brandnew.search.car.CarSearchFragment
import com.belnenia.brandnew.search.flight.FlightSearchFragment
import com.belnenia.brandnew.search.hotel.HotelSearchFragment
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.di.locator.ServiceLocator
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : Fragment(R.layout.fragment_search) {
    // The "t" argument selects the initially active search tab
    private val viewModel by lazyProperty {
        ViewModelProviders.of(this, searchViewModelFactory(ServiceLocator.from(requireContext()), searchTabOf(arguments?.getString("t"))))
            .get(SearchViewModel::class.java)
    }

    // The callback gets the tab's position. It is mapped to a SearchTab through the current tab
    // list, and any position outside that list is ignored.
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = tabSelectedListener { tab, _ ->
        viewModel.getTabs().value?.getOrNull(tab)?.let { viewModel.switchTo(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new list rebuilds all tabs in list order, so tab positions match the list indices
        // used by the listener and by the active-tab observer.
        viewModel.getTabs().observe(viewLifecycleOwner, Observer { tabs ->
            tripTypeTabGroup.removeAllTabs()
            tabs.forEach {
                tripTypeTabGroup.newTab().apply {
                    setIcon(it.tabIcon())
                    setText(it.tabTitle())
                }.also(tripTypeTabGroup::addTab)
            }
        })
        viewModel.getActiveTab().observe(viewLifecycleOwner, Observer { currentTab ->
            tripTypeTabGroup.removeOnTabSelectedListener(tabSelectedListener)
            // If the active tab is not in the list, indexOf gives -1 and getTabAt returns null, so
            // no tab is selected, but the child screen is still shown.
            viewModel.getTabs().value?.indexOf(currentTab)?.let { tripTypeTabGroup.getTabAt(it)?.select() }
            selectTab(currentTab)
            tripTypeTabGroup.addOnTabSelectedListener(tabSelectedListener)
        })
    }

    // The listener is attached only while the fragment is resumed, so clicks are forwarded to the
    // view model only then.
    override fun onResume() {
        super.onResume()
        tripTypeTabGroup.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onPause() {
        super.onPause()
        tripTypeTabGroup.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        NavigationHelper.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    // Moves the arguments into a new bundle so they are handed to a child only once
    private fun copyArguments(): Bundle? = arguments?.let {
        Bundle().apply {
            putAll(it)
            // Clearing leaves arguments non-null but empty, so later children get an empty bundle
            // instead of the original values.
            it.clear()
        }
    }

    private fun selectTab(tab: SearchTab) = when (tab) {
        FlightTab -> showFlightSearch()
        CarTab -> showCarSearch()
        HotelTab -> showHotelSearch()
    }

    private fun showFlightSearch() = replaceFragment(FlightSearchFragment.newInstance(copyArguments()))

    private fun showHotelSearch() = replaceFragment(HotelSearchFragment.newInstance(copyArguments()))

    private fun showCarSearch() = replaceFragment(CarSearchFragment.newInstance(copyArguments()))

    private fun replaceFragment(fragment: Fragment) {
        // Keep the current child if it is already the same kind of search screen
        childFragmentManager.findFragmentById(R.id.searchContainer)?.let {
            // copyArguments has already run for this new instance, so the arguments are consumed
            // even when the instance is dropped here.
            if (it::class == fragment::class) {
                return@replaceFragment
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.searchContainer, fragment).commit()
    }
}

/*
 * Shows flight search results as a list of trips under a row of sort tabs, fed by
 * FlightListingViewModel. onActivityCreated first stores any search criteria from the arguments in
 * a new FlowComponent. It then wires the list and the tab listener and observes the view model's
 * tabs, items and failures. Selecting a tab sends its TripOrderGroup tag to the view model, and
 * tapping a trip reports it before the booking screen opens.
 */
package com.belnenia.brandnew.flow.flight.listingnew

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.AirBookingActivity
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.appComponent
import com.fp.cheapoair.R.id as ViewIds
import com.belnenia.brandnew.common.tabs.tabSelectedListener
import com.belnenia.brandnew.flow.flight.listing.adapter.FlightListingAdapter
import com.belnenia.brandnew.flow.flight.listing.entity.SortTabInfo
import com.belnenia.common.extensions.formatPrice
import com.belnenia.common.extensions.inflate
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.brandnew.search.flight.FlightSearchNavigator
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TripOrderGroup
import com.belnenia.feature.flight.search.views.decorations.SpacingItemDecoration
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout

class FlightListingFragment : Fragment(R.layout.flight_listing_fragment) {

    /**
     * The factory is given whatever FlowComponent the component store holds when this is first
     * read, so the criteria step in onActivityCreated has to come before any use.
     */
    private val viewModel: FlightListingViewModel by lazyProperty {
        ViewModelProviders.of(
            this,
            ViewModelFactory.create(
                requireActivity().appComponent,
                requireActivity().appComponent.componentStore().get(FlowComponent::class)
            )
        ).get(FlightListingViewModel::class.java)
    }

    private val flightListingAdapter: FlightListingAdapter by lazy {
        // The selected item's trip goes to the view model before AirBookingActivity is started.
        FlightListingAdapter { trip ->
            viewModel.onTripSelected(trip.trip)
            startActivity(Intent(requireContext(), AirBookingActivity::class.java))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The search form hands its criteria over in the arguments; they start this flight flow.
        (arguments?.getSerializable(FlightSearchNavigator.SEARCH_CRITERIA_KEY) as? SearchCriteria)?.let { criteria ->
            requireActivity().appComponent.componentStore()
                .put(FlowComponent::class, FlowComponent().apply { airFlowCache().setSearchCriteria(criteria) })
        }

        // Without criteria in the arguments nothing is stored, and the view model depends on a
        // FlowComponent already in the store.
        requireView().findViewById<RecyclerView>(ViewIds.tripsView).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(ViewIds.tripsView).addItemDecoration(SpacingItemDecoration())

        requireView().findViewById<RecyclerView>(ViewIds.tripsView).adapter = flightListingAdapter

        // Tabs whose tag is not a TripOrderGroup are ignored; createSortTab puts the group in the
        // tag.
        requireView().findViewById<TabLayout>(ViewIds.tabsView).addOnTabSelectedListener(tabSelectedListener { position, tab ->
            (tab.tag as? TripOrderGroup)?.let {
                viewModel.onTabSelected(it)
            }
        })

        // Each emission rebuilds the tab row: the old tabs are removed, then one tab is added per
        // entry, in list order.
        viewModel.tabs().observe(viewLifecycleOwner, Observer { tabs ->
            requireView().findViewById<TabLayout>(ViewIds.tabsView).removeAllTabs()
            tabs.forEach { tab ->
                requireView().findViewById<TabLayout>(ViewIds.tabsView)
                    .addTab(
                        createSortTab(
                            SortTabInfo(
                                title = titleFor(tab.group),
                                price = CurrencyFormatter.formatPrice(tab.cheapestPrice, false),
                                group = tab.group
                            )
                        )
                    )
            }
        })

        viewModel.items().observe(viewLifecycleOwner, Observer { items ->
            flightListingAdapter.submitList(items)
        })

        // The emitted value is not read; each emission shows the same generic alert with a single
        // OK button.
        viewModel.searchFailed().observe(viewLifecycleOwner, Observer {
            NavigationMediator.ActivityNavigator.showAlert(requireContext(), null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK))
        })
    }

    /**
     * The custom view shows the title and price, and the tag holds the group that the selection
     * listener reads back.
     */
    private fun createSortTab(tabInfo: SortTabInfo): TabLayout.Tab {
        val tabView = requireContext()
            .inflate(R.layout.air_listing_sort_tab_item)
        tabView.findViewById<TextView>(ViewIds.titleView).text = tabInfo.title
        tabView.findViewById<TextView>(ViewIds.priceView).text = tabInfo.price.formatPrice()

        return requireView().findViewById<TabLayout>(ViewIds.tabsView).newTab()
            .apply {
                tag = tabInfo.group
                customView = tabView
            }
    }

    /**
     * The when has no else branch, so a new TripOrderGroup constant stops this from compiling
     * until it gets a title.
     */
    private fun titleFor(group: TripOrderGroup): String {
        return when (group) {
            TripOrderGroup.CHEAPEST -> getString(R.string.flight_cheapest_tab)
            TripOrderGroup.SHORTEST -> getString(R.string.flight_shortest_tab)
            TripOrderGroup.EARLIEST -> getString(R.string.flight_earliest_tab)
            TripOrderGroup.STOPS -> getString(R.string.flight_stops_tab)
            TripOrderGroup.CHEAPEST_ALTERNATE -> getString(R.string.flight_alternate_tab)
            TripOrderGroup.CHEAPEST_NEAR_BY -> getString(R.string.flight_nearby_tab)
            TripOrderGroup.RECOMMENDER -> getString(R.string.flight_recommended_tab)
        }
    }

    /**
     * Only defers to Fragment; the observers are bound to viewLifecycleOwner, so they stop along
     * with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

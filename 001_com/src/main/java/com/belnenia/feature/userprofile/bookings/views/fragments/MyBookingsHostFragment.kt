/*
 * Shows the signed-in user's bookings as tabs over a ViewPager, driven by MyBookingsPresenter
 * through the IMyBookingsView callbacks. The presenter calls setFlowTypes to build one tab and one
 * page per flow type. Tab selections go back to the presenter by position, and selectTab moves the
 * pager from the presenter side. Opening a flight, hotel or car booking hands it to a matching
 * details mediator, which is kept in one shared field. Loading feedback goes through
 * LoadingDialogHelper.
 */
package com.belnenia.feature.userprofile.bookings.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.belnenia.application.ViewIds
import com.belnenia.brandnew.common.loading.LoadingDialogHelper
import com.belnenia.common.mediator.task.MediatorTask
import com.belnenia.common.mediator.booking.BookingsDetailsMediator
import com.belnenia.common.mediator.car.CarBookingDetailsMediator
import com.belnenia.common.mediator.hotel.HotelBookingDetailsMediator
import com.belnenia.feature.other.portal.models.PortalManager
import com.belnenia.mvp.BasePresenterFragment
import com.belnenia.feature.flight.booking.model.datamodel.CarBooking
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView
import com.belnenia.feature.userprofile.bookings.presenters.MyBookingsPresenter
import com.belnenia.feature.userprofile.bookings.views.adapters.MyBookingsPagerAdapter
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout

class MyBookingsHostFragment : BasePresenterFragment(), IMyBookingsView {

    /**
     * Holds the most recently created details mediator; each show*Booking call replaces it, and
     * the star projections let it hold any of the three mediator kinds.
     */
    private var mediator: MediatorTask<*, *>? = null

    override fun getFragmentTag(): String = MyBookingsHostFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_my_bookings, container, false)

    /**
     * requireContext throws if the fragment is not attached, so this must run only while it is
     * attached.
     */
    override fun createPresenter(): MyBookingsPresenter = MyBookingsPresenter(requireContext(), PortalManager.getInstance())

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments nothing happens; the loading call runs only when a "bookingId" string
        // is present.
        arguments?.let {
            if (it.getString("bookingId") != null)
                hideLoading()
        }
    }

    /**
     * Tabs are added in list order, so tab i, page i and flowTypeItems[i] stay aligned. Every
     * lookup goes through requireView, so this must only be called after onCreateView has returned
     * a view.
     */
    override fun setFlowTypes(flowTypeItems: List<IMyBookingsView.FlowTypeItem>) {
        flowTypeItems.map {
            requireView().findViewById<TabLayout>(ViewIds.tabLayoutView).newTab().setText(it.titleResId)
        }.forEach {
            requireView().findViewById<TabLayout>(ViewIds.tabLayoutView).addTab(it)
        }

        requireView().findViewById<TabLayout>(ViewIds.tabLayoutView).addOnTabSelectedListener(this as TabLayout.OnTabSelectedListener)
        requireView().findViewById<TabLayout>(ViewIds.tabLayoutView).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.pagerView))
        with(requireView().findViewById<ViewPager>(ViewIds.pagerView)) {
            adapter = MyBookingsPagerAdapter(flowTypeItems, childFragmentManager, requireContext())
            // Keeps two pages on each side of the current one alive; with three flow types, all
            // three stay created whichever tab is showing.
            offscreenPageLimit = 2
        }
    }

    /**
     * The tab's position is passed as is, matching its index in the list given to setFlowTypes.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (presenter as MyBookingsPresenter).onTabSelected(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * The pager and tabs are linked by setupWithViewPager, so setting the page also moves the
     * selected tab; ViewPager clamps an out-of-range index to its page count.
     */
    override fun selectTab(index: Int) {
        requireView().findViewById<ViewPager>(ViewIds.pagerView).currentItem = index
    }

    override fun hideLoading() {
        LoadingDialogHelper.show(this, getString(R.string.common_loading_title_moment_more),
                getString(R.string.text_loading_message_cmb_booking_details))
    }

    /**
     * A new mediator is built for every call and shown with true; the reference to any earlier one
     * is dropped.
     */
    override fun showFlightBooking(flightBooking: FlightBooking) {
        mediator = BookingsDetailsMediator(requireContext()).apply {
            show(flightBooking, true)
        }
    }

    override fun showHotelBooking(hotelBookingListingSO: HotelBooking) {
        mediator = HotelBookingDetailsMediator(requireContext()).apply {
            show(hotelBookingListingSO, true)
        }
    }

    override fun showCarBooking(carBooking: CarBooking) {
        mediator = CarBookingDetailsMediator(requireContext()).apply {
            show(carBooking, true)
        }
    }

    /**
     * Dismisses the loading dialog started through LoadingDialogHelper.show.
     */
    override fun showEmptyState() {
        LoadingDialogHelper.hide(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the user's bookings as tabs over a view pager, one tab for each flow type item the
 * presenter supplies, and passes tab selections to BookingsPresenter. If the launch extras parse
 * to a deep link with a value, a loading message appears at start. Opening a flight, hotel or car
 * booking stores a matching mediator, and later refresh calls go to it.
 */
package com.belnenia.feature.userprofile.bookings.views.activities

import android.os.Bundle
import com.belnenia.di.component.ActivityComponent
import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.c.WatchMyFareViewContract
import com.belnenia.common.mediator.b.CarDetailsMediator
import com.belnenia.common.mediator.booking.BookingsDetailsMediator
import com.belnenia.common.mediator.e.HotelDetailsMediator
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator
import com.belnenia.deeplink.a.DeepLinkParser
import com.belnenia.feature.flight.booking.model.datamodel.CarBooking
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView
import com.belnenia.feature.userprofile.bookings.presenters.BookingsPresenter
import com.belnenia.feature.userprofile.bookings.views.a.FlowTypePagerAdapter
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_my_bookings.*

class MyBookingsActivity : BaseActivity(), IMyBookingsView {
    // Holds the details mediator from the most recent show call. It stays null until one runs, so
    // refresh does nothing before then.
    private var mediator: ActivityNavigator? = null
    // Each read builds a new BookingsPresenter from the component and casts it to the contract
    // type.
    override val presenter: WatchMyFareViewContract
        get() = createPresenter() as WatchMyFareViewContract

    override fun getComponent(): ActivityComponent {
        return mComponent
    }

    fun createPresenter() : BookingsPresenter{
        return BookingsPresenter(component)
    }

    override fun initActivity(bundle: Bundle?) {
        setContentView(R.layout.activity_my_bookings)

        val extras = intent.extras
        var bookingId : String? = null;

        // Extras are parsed as a deep link only when present. A null parse result leaves bookingId
        // null.
        if (extras != null) {
            val target = DeepLinkParser.parse(extras)
            bookingId = target?.value();
        }

        // The loading message is shown only when the deep link carried a value, as when a booking
        // is opened from a link.
        if (bookingId != null) {
            showLoading()
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.MyTripsLabel)
    }

    // Adds one tab per item with its title resource, then links tabs and pager and sets an adapter
    // over the same items, so tab index i matches page i.
    override fun showFlowTypes(flowTypeItems: MutableList<out IMyBookingsView.FlowTypeItem>) {
        for (titleResId in flowTypeItems) {
            tabLayoutView.addTab(tabLayoutView.newTab().setText(titleResId.titleResId))
        }
        tabLayoutView.addOnTabSelectedListener(this)
        tabLayoutView.setupWithViewPager(pagerView)
        pagerView.adapter = FlowTypePagerAdapter(flowTypeItems ,supportFragmentManager , this)
        // Keeps up to two pages on each side of the current one alive, so with three flow types
        // all three stay loaded.
        pagerView.offscreenPageLimit = 2
    }

    override fun onTabUnselected(tab: TabLayout.Tab) { }

    // Passes the tab's zero-based position to the presenter. The cast assumes mPresenter is a
    // BookingsPresenter.
    override fun onTabSelected(tab: TabLayout.Tab) {
        (mPresenter as BookingsPresenter).selectTab(tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab) { }

    override fun setCurrentPage(i: Int) {
        pagerView.currentItem = i
    }

    override fun showLoading() {
        setLoadingTitle(getString(R.string.common_loading_title_moment_more))
        showLoadingMessages(getString(R.string.text_loading_message_cmb_booking_details))
    }

    override fun showFlightDetails(flightBooking: FlightBooking) {
        // Replaces any earlier mediator, so a later refresh goes to this flight booking.
        mediator = BookingsDetailsMediator(this)
        mediator?.show( flightBooking, true)
    }

    override fun showHotelDetails(hotelBooking: HotelBooking) {
        mediator = HotelDetailsMediator(this)
        mediator?.show( hotelBooking, true)
    }

    override fun showCarDetails(carBooking: CarBooking) {
        mediator = CarDetailsMediator(this)
        mediator?.show( carBooking, true)
    }

    override fun goBack() {
        navigateUp()
    }

    override fun refresh() {
        mediator?.refresh(true)
    }

    override fun shouldShowHomeUp(): Boolean {
        return true
    }

    override fun shouldShowNavDrawer(): Boolean {
        return true
    }
}

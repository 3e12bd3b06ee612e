package com.belnenia.feature.userprofile.bookings.presenters

import android.app.Activity
import android.content.Context
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator
import com.belnenia.common.mediator.userprofile.MyBookingsRequest
import com.belnenia.feature.flight.booking.model.datamodel.CarBooking
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView.FlowTypeItem
import com.belnenia.mvp.Presenter
import fb.belnenia.domain.portal.IPortalConfiguration

/**
 * My trips: loads the signed-in user's bookings, shows one tab per kind the portal sells (flights,
 * then hotels and cars) and opens the booking picked.
 */
class MyBookingsPresenter(private val context: Context, private val portal: IPortalConfiguration) :
    Presenter<IMyBookingsView> {

    private var view: IMyBookingsView? = null
    private var bookings = MyBookingsRequest.Bookings()
    private var flowTypes: List<FlowTypeItem> = emptyList()
    private var request: MyBookingsRequest? = null

    override fun attach(view: IMyBookingsView) {
        this.view = view
        request = MyBookingsRequest(context as Activity) { onBookingsLoaded(it) }.also {
            ActivityNavigator.execute(it, true)
        }
    }

    override fun detach() {
        request?.dispose()
        view = null
    }

    private fun onBookingsLoaded(loaded: MyBookingsRequest.Bookings) {
        bookings = loaded
        flowTypes = listOfNotNull(
            FlowTypeItem.AIR,
            FlowTypeItem.HOTELS.takeIf { portal.isHotelServiceAvailable },
            FlowTypeItem.CAR.takeIf { portal.currentPortal.isCarServiceAvailable }
        )
        view?.setFlowTypes(flowTypes)
        view?.showEmptyState()
    }

    fun onTabSelected(position: Int) {
        view?.selectTab(position)
    }

    fun bookingsOf(type: FlowTypeItem): List<Any> = when (type) {
        FlowTypeItem.AIR -> bookings.flights
        FlowTypeItem.HOTELS -> bookings.hotels
        FlowTypeItem.CAR -> bookings.cars
    }

    fun onBookingSelected(booking: Any) {
        when (booking) {
            is FlightBooking -> view?.showFlightBooking(booking)
            is HotelBooking -> view?.showHotelBooking(booking)
            is CarBooking -> view?.showCarBooking(booking)
        }
    }
}

/*
 * Contract for a bookings screen with tabs for car, hotel and flight flows that receives one
 * booking per show call, an empty state or the end of loading. Each flow type carries the string
 * resource used as its title, and implementers also receive tab selection events through the
 * inherited listener.
 */
package com.belnenia.feature.userprofile.bookings.interfaces

import com.belnenia.feature.flight.booking.model.datamodel.CarBooking
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout

/**
 * Implementers must also listen for tab selection.
 */
interface IMyBookingsView: TabLayout.OnTabSelectedListener{
    enum class FlowTypeItem (val titleResId: Int){
        CAR(R.string.CarsLabel),
        HOTELS(R.string.HotelsLabel),
        AIR(R.string.FlightsLabel)
    }

    //region flow list
    fun setFlowTypes(flowTypes: List<FlowTypeItem>)
    fun selectTab(flowPosition: Int)
    //endregion flow list

    // region list
    fun showFlightBooking(flightBooking: FlightBooking)
    fun showEmptyState()
    fun hideLoading()
    fun showHotelBooking(hotelBooking: HotelBooking)
    fun showCarBooking(carBooking: CarBooking)
    // endregion list

}

package com.belnenia.feature.userprofile.bookings.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belnenia.feature.flight.booking.model.datamodel.CarBooking
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView.FlowTypeItem
import com.belnenia.feature.userprofile.bookings.presenters.MyBookingsPresenter
import com.fp.cheapoair.R

/**
 * The bookings of one kind, as the host's presenter has them; a tap opens the booking.
 */
class MyBookingsListFragment : Fragment() {

    companion object {
        private const val FLOW_TYPE_KEY = "FLOW_TYPE_KEY"

        fun newInstance(type: FlowTypeItem) = MyBookingsListFragment().apply {
            arguments = Bundle().apply { putSerializable(FLOW_TYPE_KEY, type) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_userprofile_my_bookings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = (requireParentFragment() as MyBookingsHostFragment).presenter as MyBookingsPresenter
        val bookings = presenter.bookingsOf(requireArguments().getSerializable(FLOW_TYPE_KEY) as FlowTypeItem)
        val list = view.findViewById<ListView>(R.id.lv_my_bookings)
        list.emptyView = view.findViewById<TextView>(R.id.tv_my_bookings_empty)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, bookings.map { describe(it) })
        list.setOnItemClickListener { _, _, position, _ -> presenter.onBookingSelected(bookings[position]) }
    }

    private fun describe(booking: Any): String = when (booking) {
        is FlightBooking -> "${booking.fromCity} - ${booking.toCity}, ${booking.departureDateTime} (${booking.bookingNumber})"
        is HotelBooking -> "${booking.hotelName}, ${booking.cityName}, ${booking.checkInDate} (${booking.bookingNumber})"
        is CarBooking -> "${booking.carName}, ${booking.pickUpCity}, ${booking.pickUpDate} (${booking.bookingNumber})"
        else -> booking.toString()
    }
}

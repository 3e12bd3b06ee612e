package com.belnenia.brandnew.search.hotel

import android.content.Intent
import android.os.Bundle
import com.belnenia.brandnew.feature.calendar.CalendarFragmentArgs
import com.belnenia.brandnew.feature.calendar.CalendarViewModel
import com.belnenia.brandnew.feature.calendar.entity.CalendarConfig
import com.belnenia.brandnew.feature.calendar.entity.CalendarOption
import com.belnenia.brandnew.feature.calendar.entity.CalendarSelection
import com.belnenia.brandnew.search.SearchFormFragment
import com.belnenia.brandnew.search.hotel.roomsguestsselection.RoomsAndGuestsSelectionFragmentArgs
import com.belnenia.brandnew.search.hotel.roomsguestsselection.entity.RoomGuestsUiModel
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate

/**
 * The hotel search tab. A link fills in "checkInDate" and "checkOutDate"; searching hands them to
 * the hotel search screen, which reads the same link values and takes the place on its own
 * screen. The rooms and guests picker fills in "rooms" as the link writes it: rooms separated by
 * ';', each "adults" or "adults-age,age".
 */
class HotelSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_check_in to "checkInDate",
        R.string.search_field_check_out to "checkOutDate",
        R.string.search_field_rooms_guests to "roomsGuests"
    )

    override val pickers = intArrayOf(R.id.roomsAndGuestsSelectionFragment, R.id.calendarFragment)

    override fun pick(key: String, values: Bundle) {
        if (key == "checkInDate" || key == "checkOutDate") {
            openPicker(R.id.calendarFragment, CalendarFragmentArgs(CalendarConfig(
                CalendarViewModel.State.TwoDates(localDate(values, "checkInDate") ?: LocalDate.now(), localDate(values, "checkOutDate")),
                setOf(CalendarOption.Days(R.plurals.number_of_nights),
                    CalendarOption.Copies(null, R.string.search_field_check_in, R.string.search_field_check_out)))).toBundle())
        }
        if (key != "roomsGuests") return
        val rooms = (values.getString("rooms") ?: "2").split(';').mapNotNull { room ->
            val adults = room.substringBefore('-').trim().toByteOrNull() ?: return@mapNotNull null
            RoomGuestsUiModel(adults, room.substringAfter('-', "").split(',').mapNotNull { it.trim().toByteOrNull() })
        }
        openPicker(R.id.roomsAndGuestsSelectionFragment, RoomsAndGuestsSelectionFragmentArgs(rooms.toTypedArray()).toBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = data?.extras ?: return
        (CalendarSelection.of(result) as? CalendarViewModel.State.TwoDates)?.takeIf { requestCode == R.id.calendarFragment }?.let {
            requireArguments().putString("checkInDate", it.first.toString())
            requireArguments().putString("checkOutDate", it.second?.toString())
            showValues()
        }
        if (requestCode != R.id.roomsAndGuestsSelectionFragment) return
        val rooms = RoomsAndGuestsSelectionFragmentArgs.fromBundle(result).roomGuestsList
        val values = requireArguments()
        values.putString("rooms", rooms.joinToString(";") { room ->
            room.adultsCount.toString() + if (room.childrenAges.isEmpty()) "" else "-" + room.childrenAges.joinToString(",")
        })
        values.putString("roomsGuests", getString(R.string.search_rooms_guests_summary, rooms.size,
            rooms.sumOf { it.adultsCount + it.childrenAges.size }))
        showValues()
    }

    override fun search(values: Bundle) {
        startActivity(
            Intent().setClassName(requireContext(), "com.belnenia.feature.hotel.search.views.activities.HotelSearchActivity")
                .putExtras(values)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = HotelSearchFragment().apply { arguments = args }
    }
}

package com.belnenia.brandnew.search.car

import android.content.Intent
import android.os.Bundle
import com.belnenia.brandnew.feature.calendar.CalendarFragmentArgs
import com.belnenia.brandnew.feature.calendar.CalendarViewModel
import com.belnenia.brandnew.feature.calendar.entity.CalendarConfig
import com.belnenia.brandnew.feature.calendar.entity.CalendarOption
import com.belnenia.brandnew.feature.calendar.entity.CalendarSelection
import com.belnenia.brandnew.search.SearchFormFragment
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * The car search tab. A link fills in "pickupLocation", "dropOffLocation", "pickupDate" and
 * "dropOffDate"; the places come from the place search, the dates and times from the calendar;
 * searching hands them to the car search screen, which reads the same link values.
 */
class CarSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_pickup_location to "pickupLocation",
        R.string.search_field_drop_off_location to "dropOffLocation",
        R.string.search_field_pickup_date to "pickupDate",
        R.string.search_field_drop_off_date to "dropOffDate"
    )

    override val pickers = intArrayOf(R.id.calendarFragment, R.id.locationSuggestFragment)

    override fun pick(key: String, values: Bundle) {
        if (key == "pickupLocation") pickPlace(key, R.string.search_field_pickup_location, values)
        if (key == "dropOffLocation") pickPlace(key, R.string.search_field_drop_off_location, values)
        if (key != "pickupDate" && key != "dropOffDate") return
        val pickup = values.getString("pickupDate")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        val dropOff = values.getString("dropOffDate")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        openPicker(R.id.calendarFragment, CalendarFragmentArgs(CalendarConfig(
            CalendarViewModel.State.TwoDatesWithTime(pickup ?: LocalDate.now().atTime(10, 0), dropOff),
            setOf(CalendarOption.Copies(R.string.car_calendar_title, null, null)))).toBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == R.id.locationSuggestFragment) data?.extras?.let { takePlace(it) }
        if (requestCode != R.id.calendarFragment) return
        val dates = data?.extras?.let { CalendarSelection.of(it) } as? CalendarViewModel.State.TwoDatesWithTime ?: return
        requireArguments().putString("pickupDate", dates.first.toString())
        requireArguments().putString("dropOffDate", dates.second?.toString())
        showValues()
    }

    override fun search(values: Bundle) {
        startActivity(
            Intent().setClassName(requireContext(), "com.belnenia.feature.car.search.views.activities.CarSearchActivity")
                .putExtras(values)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = CarSearchFragment().apply { arguments = args }
    }
}

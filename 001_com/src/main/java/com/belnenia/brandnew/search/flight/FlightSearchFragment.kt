package com.belnenia.brandnew.search.flight

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.belnenia.brandnew.common.location.LocationSuggestFragment
import com.belnenia.brandnew.common.location.entity.FlightType
import com.belnenia.brandnew.common.location.entity.LocationConfig
import com.belnenia.brandnew.common.location.navigation.LocationSuggestNavigation
import com.belnenia.brandnew.feature.calendar.CalendarFragmentArgs
import com.belnenia.brandnew.feature.calendar.CalendarViewModel
import com.belnenia.brandnew.feature.calendar.entity.CalendarConfig
import com.belnenia.brandnew.feature.calendar.entity.CalendarSelection
import com.belnenia.brandnew.home.classtravelersselection.ClassAndTravelersSelectionFragmentArgs
import com.belnenia.brandnew.home.classtravelersselection.entity.TravelersAmountUiModel
import com.belnenia.brandnew.search.SearchFormFragment
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripLeg
import com.belnenia.domain.entity.search.TripType
import com.fp.cheapoair.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The flight search tab. A link fills in origin, destination and dates ("origin", "destination",
 * "departDate", "returnDate" as yyyy-MM-dd, "adults"); the travellers and class come from their
 * picker; searching opens the results.
 */
class FlightSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_origin to "origin",
        R.string.search_field_destination to "destination",
        R.string.search_field_depart_date to "departDate",
        R.string.search_field_return_date to "returnDate",
        R.string.search_field_travelers to "travelers"
    )

    override val pickers = intArrayOf(R.id.classAndTravelersSelectionFragment, R.id.calendarFragment, R.id.locationSuggestFragment)

    override fun pick(key: String, values: Bundle) {
        when (key) {
            "origin", "destination" -> {
                // The result names no field: the form keeps which one it asked for.
                values.putString(LOCATION_FOR, key)
                val departure = key == "origin"
                val label = getString(if (departure) R.string.search_field_origin else R.string.search_field_destination)
                openPicker(R.id.locationSuggestFragment, LocationSuggestFragment.createArguments(
                    LocationConfig(if (departure) FlightType.DEPARTURE else FlightType.ARRIVAL,
                        values.getString(if (departure) "destination" else "origin")), label, -1, label))
            }
            "departDate", "returnDate" -> openPicker(
                R.id.calendarFragment,
                CalendarFragmentArgs(CalendarConfig(CalendarViewModel.State.TwoDates(
                    localDate(values, "departDate"), localDate(values, "returnDate")))).toBundle()
            )
            "travelers" -> openPicker(
                R.id.classAndTravelersSelectionFragment,
                ClassAndTravelersSelectionFragmentArgs(
                    travelClassOf(values),
                    TravelersAmountUiModel(count(values, "adults", 1), count(values, "children"), count(values, "seniors"),
                        count(values, "infantsOnSeat"), count(values, "infantsOnLap"))
                ).toBundle()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val values = requireArguments()
        val result = data?.extras ?: return
        when (requestCode) {
            R.id.locationSuggestFragment -> LocationSuggestNavigation.locationOf(result)?.let {
                values.putString(values.getString(LOCATION_FOR) ?: return@let, it.code)
            }
            R.id.calendarFragment -> (CalendarSelection.of(result) as? CalendarViewModel.State.TwoDates)?.let {
                values.putString("departDate", it.first?.toString())
                if (it.second != null) values.putString("returnDate", it.second.toString()) else values.remove("returnDate")
            }
            R.id.classAndTravelersSelectionFragment -> {
                val selection = ClassAndTravelersSelectionFragmentArgs.fromBundle(result)
                with(selection.travelersAmount) {
                    values.putString("adults", adult.toString())
                    values.putString("children", child.toString())
                    values.putString("seniors", senior.toString())
                    values.putString("infantsOnSeat", infantOnSeat.toString())
                    values.putString("infantsOnLap", infantOnLap.toString())
                    values.putString("travelClass", selection.travelClass.name)
                    values.putString("travelers", getString(R.string.search_travelers_summary,
                        adult + child + senior + infantOnSeat + infantOnLap, selection.travelClass.name))
                }
            }
        }
        showValues()
    }

    override fun search(values: Bundle) {
        val criteria = criteriaOf(values)
        if (criteria == null) {
            Toast.makeText(requireContext(), R.string.search_incomplete, Toast.LENGTH_SHORT).show()
            return
        }
        cardContainer.navigator.openSearchResults(requireActivity(), criteria)
    }

    companion object {
        private const val LOCATION_FOR = "locationFor"

        @JvmStatic
        fun newInstance(args: Bundle?) = FlightSearchFragment().apply { arguments = args }

        /**
         * The search the values describe, or null when origin, destination or a valid departure
         * date is missing. A return date makes it a round trip.
         */
        fun criteriaOf(values: Bundle): SearchCriteria? {
            val origin = values.getString("origin")?.takeIf { it.isNotBlank() } ?: return null
            val destination = values.getString("destination")?.takeIf { it.isNotBlank() } ?: return null
            val depart = date(values.getString("departDate")) ?: return null
            val legs = mutableListOf(TripLeg(origin, origin, destination, destination, depart))
            values.getString("returnDate")?.let(::date)?.let { legs.add(TripLeg(destination, destination, origin, origin, it)) }
            val passengers = mapOf(
                PaxType.ADULT to count(values, "adults", 1),
                PaxType.CHILD to count(values, "children"),
                PaxType.SENIOR to count(values, "seniors"),
                PaxType.INFANT_ON_SEAT to count(values, "infantsOnSeat"),
                PaxType.INFANT_IN_LAP to count(values, "infantsOnLap")
            ).filterValues { it > 0 }
            return SearchCriteria(
                passengers,
                travelClassOf(values),
                legs,
                if (legs.size == 2) TripType.ROUND_TRIP else TripType.ONE_WAY
            )
        }

        private fun count(values: Bundle, key: String, default: Int = 0) = values.getString(key)?.toIntOrNull() ?: default

        private fun travelClassOf(values: Bundle) =
            TravelClass.values().firstOrNull { it.name == values.getString("travelClass") } ?: TravelClass.COACH

        private fun date(text: String?): Long? = try {
            text?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)?.time }
        } catch (e: ParseException) {
            null
        }
    }
}

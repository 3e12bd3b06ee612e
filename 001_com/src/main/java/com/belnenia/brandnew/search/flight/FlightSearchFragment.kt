package com.belnenia.brandnew.search.flight

import android.os.Bundle
import android.widget.Toast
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
 * "departDate", "returnDate" as yyyy-MM-dd, "adults"); searching opens the results.
 */
class FlightSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_origin to "origin",
        R.string.search_field_destination to "destination",
        R.string.search_field_depart_date to "departDate",
        R.string.search_field_return_date to "returnDate"
    )

    override fun search(values: Bundle) {
        val criteria = criteriaOf(values)
        if (criteria == null) {
            Toast.makeText(requireContext(), R.string.search_incomplete, Toast.LENGTH_SHORT).show()
            return
        }
        cardContainer.navigator.openSearchResults(requireActivity(), criteria)
    }

    companion object {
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
            val adults = values.getString("adults")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            return SearchCriteria(
                mapOf(PaxType.ADULT to adults),
                TravelClass.COACH,
                legs,
                if (legs.size == 2) TripType.ROUND_TRIP else TripType.ONE_WAY
            )
        }

        private fun date(text: String?): Long? = try {
            text?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)?.time }
        } catch (e: ParseException) {
            null
        }
    }
}

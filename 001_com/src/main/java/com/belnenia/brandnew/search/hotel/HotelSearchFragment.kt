package com.belnenia.brandnew.search.hotel

import android.content.Intent
import android.os.Bundle
import com.belnenia.brandnew.search.SearchFormFragment
import com.fp.cheapoair.R

/**
 * The hotel search tab. A link fills in "destination", "checkInDate" and "checkOutDate"; searching
 * hands them to the hotel search screen, which reads the same link values.
 */
class HotelSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_destination to "destination",
        R.string.search_field_check_in to "checkInDate",
        R.string.search_field_check_out to "checkOutDate"
    )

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

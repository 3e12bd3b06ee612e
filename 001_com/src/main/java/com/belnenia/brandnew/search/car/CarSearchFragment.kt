package com.belnenia.brandnew.search.car

import android.content.Intent
import android.os.Bundle
import com.belnenia.brandnew.search.SearchFormFragment
import com.fp.cheapoair.R

/**
 * The car search tab. A link fills in "pickupLocation", "dropOffLocation", "pickupDate" and
 * "dropOffDate"; searching hands them to the car search screen, which reads the same link values.
 */
class CarSearchFragment : SearchFormFragment() {

    override val fields = listOf(
        R.string.search_field_pickup_location to "pickupLocation",
        R.string.search_field_drop_off_location to "dropOffLocation",
        R.string.search_field_pickup_date to "pickupDate",
        R.string.search_field_drop_off_date to "dropOffDate"
    )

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

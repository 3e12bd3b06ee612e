package com.belnenia.brandnew.common.location.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belnenia.brandnew.common.location.entity.LocationConfig
import com.belnenia.feature.other.other.model.location.LocationSearchModel

/**
 * The location search's arguments.
 */
object LocationSuggestArguments {
    private const val CONFIG_KEY = "location_config"

    fun createBundle(config: LocationConfig) = bundleOf(CONFIG_KEY to config)

    fun configOf(arguments: Bundle?) = arguments?.getSerializable(CONFIG_KEY) as? LocationConfig
}

/**
 * The picked place, handed back to the screen the search returns to.
 */
object LocationSuggestNavigation {
    private const val LOCATION_KEY = "location"

    fun toDirections(location: LocationSearchModel): NavDirections = object : NavDirections {
        override fun getActionId(): Int = 0
        override fun getArguments(): Bundle = bundleOf(LOCATION_KEY to location)
    }

    fun locationOf(result: Bundle) = result.getSerializable(LOCATION_KEY) as? LocationSearchModel
}

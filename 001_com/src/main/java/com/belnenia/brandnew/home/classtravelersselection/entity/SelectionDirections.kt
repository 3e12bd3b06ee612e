package com.belnenia.brandnew.home.classtravelersselection.entity

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belnenia.brandnew.home.classtravelersselection.ClassAndTravelersSelectionFragmentArgs

/**
 * The class and travellers picker's result, handed back to the screen it returns to.
 */
object SelectionDirections {
    fun toDirections(selection: ClassAndTravelersSelectionFragmentArgs): NavDirections = object : NavDirections {
        override fun getActionId(): Int = 0
        override fun getArguments(): Bundle = selection.toBundle()
    }
}

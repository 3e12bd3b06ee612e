package com.belnenia.brandnew.feature.calendar.entity

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belnenia.brandnew.feature.calendar.CalendarViewModel

/**
 * What the calendar hands back: the dates it shows, as its view model's state.
 */
typealias SelectionData = CalendarViewModel.State

object CalendarSelection {
    private const val SELECTION_KEY = "calendarSelection"

    fun from(selection: SelectionData): NavDirections = object : NavDirections {
        override fun getActionId(): Int = 0
        override fun getArguments(): Bundle = Bundle().apply { putParcelable(SELECTION_KEY, selection) }
    }

    fun of(result: Bundle): SelectionData? = result.getParcelable(SELECTION_KEY)
}

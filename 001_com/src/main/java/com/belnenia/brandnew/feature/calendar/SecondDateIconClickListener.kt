/*
 * Click handler for the second date-time's icon: it finds the second title label and icon in the
 * fragment's view, then calls toggleTimePicker with the time captured at construction and isFirst
 * false.
 */
package com.belnenia.brandnew.feature.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belnenia.application.ViewIds
import org.threeten.bp.LocalDateTime

internal class SecondDateIconClickListener(
    private val time: LocalDateTime,
    private val fragment: CalendarFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.run {
            val title = requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateTitleLabel)
            val icon = requireView().findViewById<ImageView>(ViewIds.twoDatesSecondDateTimePickerIcon)
            toggleTimePicker(title, icon, time, false)
        }
    }

}

/*
 * Makes every MONTH header row span all seven grid columns, while every other calendar entity
 * fills a single column.
 */
package com.belnenia.brandnew.feature.calendar.view

import androidx.recyclerview.widget.GridLayoutManager

internal class MonthSpanSizeLookup(private val getItemAt: (Int) -> PricesCalendarViewEntity): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (getItemAt(position).type) {
            PricesCalendarViewEntity.Type.MONTH -> 7
            else -> 1
        }
    }
}

/*
 * Lays out the calendar in seven columns, asking getItemAction for the entity at each position so
 * a MONTH header fills the whole row and every other entity takes one cell.
 */
package com.belnenia.feature.flight.search.calendar.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.belnenia.feature.flight.search.calendar.view.PricesCalendarViewEntity.Type

class PricesCalendarViewLayoutManager(context: Context,
                                      private val getItemAction:(Int) -> PricesCalendarViewEntity)
	: GridLayoutManager(context, 7)
{
	init
	{
		spanSizeLookup = object: SpanSizeLookup()
		{
			override fun getSpanSize(pos: Int): Int
			{
				return when (getItemAction(pos).type)
				{
					Type.MONTH -> 7
					else -> 1
				}
			}
		}
	}
}

/*
 * Holds one calendar grid cell: a date, an optional price, a cheapest flag and a mutable display
 * type, where the declared Type order matters because the view filters by an enum range.
 */
package com.belnenia.feature.flight.search.calendar.view

import org.threeten.bp.LocalDate

data class PricesCalendarViewEntity(val date: LocalDate,
                                    var price: Int? = null,
                                    var isCheapestPrice: Boolean = false,
                                    var type: Type = Type.DEFAULT)
{
	enum class Type
	{
		DEFAULT,
		TODAY,
		DEPART,
		RETURN,
		SINGLE,
		BETWEEN,
		INACTIVE,
		MONTH,
		NONE
	}
}

/*
 * Holds one price calendar cell: its date, an optional price, a cheapest-price flag and a display
 * type. Equality and hashing cover all four fields, so two separate cells with the same contents
 * compare equal.
 */
package com.belnenia.brandnew.feature.calendar.view

import org.threeten.bp.LocalDate

class PricesCalendarViewEntity(
    val date: LocalDate,
    var price: Int? = null,
    var isCheapestPrice: Boolean = false,
    var type: Type = Type.DEFAULT
) {
    enum class Type {
        DEFAULT,
        TODAY,
        TODAY_INACTIVE,
        DEPART,
        RETURN,
        SINGLE,
        BETWEEN,
        FIRST,
        INACTIVE,
        SELECTED_ACTIVE,
        SELECTED_INACTIVE,
        MONTH,
        DAY_OF_WEEK,
        NONE
    }

    /**
     * Price, isCheapestPrice and type are mutable and part of equality, so changing one changes
     * the hash; a cell must not be changed while it sits in a hash-based set or map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PricesCalendarViewEntity &&
                date == other.date &&
                price == other.price &&
                isCheapestPrice == other.isCheapestPrice &&
                type == other.type
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // A null price adds 0, the same as a price of 0, so those two cells share a hash but are
        // still unequal.
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (if (isCheapestPrice) 1 else 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PricesCalendarViewEntity(date=$date, price=$price, isCheapestPrice=$isCheapestPrice, type=$type)"
    }
}

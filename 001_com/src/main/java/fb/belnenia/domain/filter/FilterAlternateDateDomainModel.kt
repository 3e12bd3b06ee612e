/*
 * Holds an alternate depart and return date pair with its price; two pairs match when both dates
 * match.
 */
package fb.belnenia.domain.filter

import java.util.Calendar

data class FilterAlternateDateDomainModel(
    var departDate: Calendar? = null,
    var returnDate: Calendar? = null,
    var price: Double = 0.0
) {
    // Equality ignores the price and compares only the dates.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterAlternateDateDomainModel) return false
        if (departDate != other.departDate) return false
        return returnDate == other.returnDate
    }

    /**
     * Hashes only the dates, with null as 0, so models equal by date hash alike.
     */
    override fun hashCode(): Int {
        val result = departDate?.hashCode() ?: 0
        return result * 31 + (returnDate?.hashCode() ?: 0)
    }
}

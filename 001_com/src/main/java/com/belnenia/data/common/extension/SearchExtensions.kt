package com.belnenia.data.common.extension

import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria

/**
 * Passenger counts of a search by type; a type missing from the criteria counts 0.
 */
object SearchExtensions {

    @JvmStatic
    fun adultsCount(criteria: SearchCriteria): Int = count(criteria, PaxType.ADULT)

    @JvmStatic
    fun childrenCount(criteria: SearchCriteria): Int = count(criteria, PaxType.CHILD)

    @JvmStatic
    fun seniorsCount(criteria: SearchCriteria): Int = count(criteria, PaxType.SENIOR)

    /**
     * Infants in lap and infants on seat together.
     */
    @JvmStatic
    fun infantsCount(criteria: SearchCriteria): Int =
        count(criteria, PaxType.INFANT_IN_LAP) + count(criteria, PaxType.INFANT_ON_SEAT)

    private fun count(criteria: SearchCriteria, type: PaxType): Int = criteria.passengers[type] ?: 0
}

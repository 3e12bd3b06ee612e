/*
 * Sorts alert items so departed trips come before upcoming ones.
 */
package fb.belnenia.domain.features.watchmyfare.manager

import java.util.Comparator
import java.util.Date

import kotlin.comparisons.compareValues

class WatchMyFareDomainModelComparator (private val dateNow: Date) : Comparator<WatchMyFareAlertItemManagerDomainModel> {
    override fun compare(first: WatchMyFareAlertItemManagerDomainModel?, second: WatchMyFareAlertItemManagerDomainModel?): Int {
        // Items with a null departure date, including null items, sort first.
        if (first?.departureDate == null && second?.departureDate == null) {
            return 0
        }
        if (first?.departureDate == null) {
            return -1
        }
        if (second?.departureDate == null) {
            return 1
        }
        // A departure date exactly equal to dateNow is not before it, so that trip counts as
        // upcoming.
        val firstDeparted = first.departureDate!!.before(dateNow)
        val secondDeparted = second.departureDate!!.before(dateNow)

        // Within the same group, the newest insertOn comes first, and a null insertOn goes last.
        return if (firstDeparted == secondDeparted) {
            //return descending order
            compareValues(second.insertOn, first.insertOn)
        } else if (firstDeparted) {
            -1
        } else {
            1
        }
    }
}

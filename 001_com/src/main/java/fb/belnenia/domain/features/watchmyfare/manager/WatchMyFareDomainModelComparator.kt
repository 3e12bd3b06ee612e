package fb.belnenia.domain.features.watchmyfare.manager

import java.util.Comparator
import java.util.Date

import kotlin.comparisons.compareValues

/**
 * Orders null items or null departure dates first, then departures before dateNow, then later
 * ones; within each group, newest insertOn first.
 */
class WatchMyFareDomainModelComparator (private val dateNow: Date) : Comparator<WatchMyFareAlertItemManagerDomainModel> {
    override fun compare(model: WatchMyFareAlertItemManagerDomainModel?, model1: WatchMyFareAlertItemManagerDomainModel?): Int {
        if (model?.departureDate == null && model1?.departureDate == null) {
            return 0
        }
        if (model?.departureDate == null) {
            return -1
        }
        if (model1?.departureDate == null) {
            return 1
        }
        val modelDateAfter = model.departureDate!!.before(dateNow)
        val model1DateAfter = model1.departureDate!!.before(dateNow)

        // compareValues ranks null lowest, so a null insertOn sorts last.
        return if (modelDateAfter == model1DateAfter) {
            //return descending order
            compareValues(model1.insertOn, model.insertOn)
        } else if (modelDateAfter) {
            -1
        } else {
            1
        }
    }
}

/*
 * Reads seatNo from a TravellerSeatDetailsSO, so it can serve as a function object that turns seat
 * details into their seat number.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO
import kotlin.jvm.internal.Lambda

internal object OldSeatNumberSelector : Lambda<String>(1), (TravellerSeatDetailsSO) -> String {
    public override fun invoke(
        seat: TravellerSeatDetailsSO
    ): String {
        return seat.seatNo
    }
}

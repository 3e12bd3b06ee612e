/*
 * Reads seatNo from a traveller's seat details; SeatSelectionAdapterActivity passes it to
 * joinToString to build each segment's seat list.
 */
package com.belnenia.brandnew.flow.flight.review.seats

import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO
import kotlin.jvm.internal.Lambda

internal object SelectionSeatNumber : Lambda<String>(1), (TravellerSeatDetailsSO) -> String {
    public override fun invoke(
        seat: TravellerSeatDetailsSO
    ): String {
        return seat.seatNo
    }
}

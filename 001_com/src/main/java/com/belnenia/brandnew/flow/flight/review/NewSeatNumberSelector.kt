/*
 * Keeps the String half of a String and Int pair and drops the Int.
 */
package com.belnenia.brandnew.flow.flight.review

import kotlin.jvm.internal.Lambda

internal object NewSeatNumberSelector : Lambda<String>(1), (Pair<String, Int>) -> String {
    public override fun invoke(
        seatNumber: Pair<String, Int>
    ): String {
        return seatNumber.first
    }
}

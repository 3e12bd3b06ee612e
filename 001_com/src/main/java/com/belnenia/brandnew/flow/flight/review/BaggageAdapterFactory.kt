/*
 * Builds a fresh BaggageAdapter on every call, for use wherever a no-argument factory function is
 * expected.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.BaggageAdapter
import kotlin.jvm.internal.Lambda

internal object BaggageAdapterFactory : Lambda<BaggageAdapter>(0), () -> BaggageAdapter {

    public override fun invoke(): BaggageAdapter {
        return BaggageAdapter()
    }
}

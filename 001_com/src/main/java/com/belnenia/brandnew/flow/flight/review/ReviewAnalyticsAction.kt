/*
 * Tracks a new ReviewScreenEvent through AnalyticsTracker on each call; it takes no arguments and
 * returns nothing.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.ReviewScreenEvent
import kotlin.jvm.internal.Lambda

internal object ReviewAnalyticsAction : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
        AnalyticsTracker.track(ReviewScreenEvent())
    }
}

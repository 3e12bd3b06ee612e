package com.belnenia.feature.flight.soldout.models

import com.belnenia.feature.flight.listing.models.TripCardApplication

/**
 * What the sold-out screen shows: the trip that sold out and the similar trips still on sale.
 */
class SoldOutViewState(
    val tripInfo: SoldOutTripInfo,
    val tripCard: TripCardApplication,
    val alternatives: List<TripCardApplication>
)

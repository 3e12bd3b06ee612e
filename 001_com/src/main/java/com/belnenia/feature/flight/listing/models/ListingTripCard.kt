package com.belnenia.feature.flight.listing.models

import com.belnenia.feature.flight.search.models.SearchCardModel
import fb.belnenia.interfaces.IAirListingManager

/**
 * A trip's card on the listing.
 */
class ListingTripCard(override val trip: SearchCardModel) : TripCardApplication, TripCardApplication.TripCardBase,
    TripCardApplication.ListingSearch {
    override val cardInfo: TripCardApplication.TripCardBase get() = this
    override var cardType = TripCardApplication.TripCardApplicationType.TRIP_CARD_TYPE
    override var searchInfo: TripCardApplication.ListingSearch = this
    override val primaryText: String? get() = trip.subtitle
    override val secondaryText: String? get() = null
    override val smartCardType get() = TripCardApplication.SmartCardApplicationType.POPULAR
    override val priority: Int get() = trip.cardIndex
    override val searchType get() = IAirListingManager.SearchType.DEFAULT
    override val isActive: Boolean get() = true
}

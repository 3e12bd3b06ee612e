package com.belnenia.brandnew.flow.flight.listing.entity

import com.belnenia.domain.entity.search.TripOrderGroup

/**
 * A sort tab of the flight results: its title, the price its best trip costs, and its group.
 */
class SortTabInfo(val title: String, val price: String, val group: TripOrderGroup)

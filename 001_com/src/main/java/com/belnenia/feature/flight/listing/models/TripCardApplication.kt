/*
 * Declares the shape of a listing card: a SearchCardModel paired with a TripCardBase holding the
 * card's texts, smart-card kind and priority, plus a mutable card type and search context.
 * TripListCard adds origin, destination and a trip list, and PromoCard adds promo text, visibility
 * and code.
 */
package com.belnenia.feature.flight.listing.models

import com.belnenia.feature.flight.search.models.SearchCardModel
import fb.belnenia.interfaces.IAirListingManager

interface TripCardApplication {
  val trip: SearchCardModel
  val cardInfo: TripCardBase
  var cardType: TripCardApplicationType
  var searchInfo: ListingSearch

  interface ListingSearch {
    val searchType: IAirListingManager.SearchType
    val isActive: Boolean
  }

  interface TripCardBase {
    val primaryText: String?
    val secondaryText: String?
    val smartCardType: SmartCardApplicationType
    val priority: Int
  }

  interface TripListCard : TripCardBase {
    val origin: String?
    val destination: String?
    val trips: List<SearchCardModel>?
  }

  interface PromoCard : TripCardBase {
    val promoText: String?
    val isPromoVisible: Boolean
    val promoCode: String?
  }

  enum class SmartCardApplicationType {
    HIGH_DEMAND, SOLD_OUT, POPULAR, INSURANCE, BAGGAGE, TRAVEL_ASSISTANT, TRAVEL_PROTECTION,
    ALTERNATE_DATES, SUPER_SAVER_FARE, SIGN_IN, STOPS, GET_PROMO_CODE, CALL_US, INACTIVE_PROMPT,
    ALTERNATIVE, AFFIRM_PROMO, PRICE_CHART, DYNAMIC_INFO_MESSAGE
  }

  /**
   * Held in the mutable cardType, separately from the SmartCardApplicationType carried by
   * cardInfo.
   */
  enum class TripCardApplicationType {
    TRIP_CARD_TYPE, SMART_CARD_TYPE, DUMMY_CARD_TYPE, EACHWAY_CARD_TYPE
  }
}

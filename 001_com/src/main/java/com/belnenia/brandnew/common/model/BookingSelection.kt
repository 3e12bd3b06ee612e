package com.belnenia.brandnew.common.model

import java.io.Serializable

/**
 * A reward redemption chosen for the booking: the gift card type, the points it uses and the amount
 * it takes off.
 */
class BookingSelection(val giftCardType: String?, val pointsRedeemed: Int, val redemptionAmount: Double) : Serializable

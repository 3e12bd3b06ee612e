package com.belnenia.domain.entity.ancillary

import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import com.belnenia.domain.entity.review.BasicEconomyUpgradeClass

/**
 * An extra offered with a flight on the review screen, with its price for the whole booking.
 */
sealed class Ancillary(open val price: Float)

/** Trip protection (insurance). */
class TravelProtection(override val price: Float) : Ancillary(price)

/** The classic travel assistance package. */
class TravelAssistClassic(override val price: Float) : Ancillary(price)

/** A ticket that can be changed without the airline's change fee. */
class FlexibleTicket(override val price: Float) : Ancillary(price)

/**
 * Upgrading a basic economy fare: from its classes to one class, for the listed restrictions and
 * flights (origin and destination codes).
 */
class BasicEconomyUpgrade(
    override val price: Float,
    val fromClasses: List<BasicEconomyUpgradeClass>,
    val toClass: BasicEconomyUpgradeClass,
    val restrictionTypes: Set<EconomyRestrictionType>,
    val eligibleFlights: List<Pair<String, String>>
) : Ancillary(price) {

    companion object {
        /** The upgrade as a choice only: what it costs and covers is known to the offer shown. */
        @JvmStatic
        fun create() = BasicEconomyUpgrade(0f, emptyList(), BasicEconomyUpgradeClass.STANDARD, emptySet(), emptyList())
    }
}

/** The restrictions of a basic economy fare, shown when no upgrade is offered. */
class BasicEconomyRestrictions(val restrictionTypes: Set<EconomyRestrictionType>) : Ancillary(0f)

/** The kinds of ancillary, as the booking records which were chosen. */
enum class Ancillaries {
    TRAVEL_PROTECTION,
    TRAVEL_ASSIST_CLASSIC,
    FLEXIBLE_TICKET,
    BASIC_ECONOMY_UPGRADE,
    BASIC_ECONOMY_RESTRICTIONS
}

fun Ancillary.toAncillaryType(): Ancillaries = when (this) {
    is TravelProtection -> Ancillaries.TRAVEL_PROTECTION
    is TravelAssistClassic -> Ancillaries.TRAVEL_ASSIST_CLASSIC
    is FlexibleTicket -> Ancillaries.FLEXIBLE_TICKET
    is BasicEconomyUpgrade -> Ancillaries.BASIC_ECONOMY_UPGRADE
    is BasicEconomyRestrictions -> Ancillaries.BASIC_ECONOMY_RESTRICTIONS
}

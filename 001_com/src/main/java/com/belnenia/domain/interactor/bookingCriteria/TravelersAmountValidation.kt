package com.belnenia.domain.interactor.bookingCriteria

import com.belnenia.domain.entity.search.TravelersAmount

/**
 * Why a flight search's travellers can't be searched.
 */
sealed class ValidationError
object NoTravelersSelected : ValidationError()
object TooManyTravelers : ValidationError()
object NoAdultForChild : ValidationError()
object NoAdultForInfantOnSeat : ValidationError()
object NoAdultForInfantOnLap : ValidationError()
object NotEnoughAdultsForInfantOnLap : ValidationError()
object TooManyInfants : ValidationError()

/**
 * The first rule the amounts break, or null: at least one and at most MAX_TRAVELERS travellers;
 * children and infants travel with an adult or senior, each infant in lap on one of them, and two
 * infants at most per adult or senior.
 */
fun validateTravelersAmount(amount: TravelersAmount): ValidationError? {
    val grownUps = amount.adults + amount.seniors
    return when {
        amount.total == 0 -> NoTravelersSelected
        amount.total > TravelersAmount.MAX_TRAVELERS -> TooManyTravelers
        grownUps == 0 && amount.children > 0 -> NoAdultForChild
        grownUps == 0 && amount.infantsOnSeat > 0 -> NoAdultForInfantOnSeat
        grownUps == 0 && amount.infantsOnLap > 0 -> NoAdultForInfantOnLap
        amount.infantsOnLap > grownUps -> NotEnoughAdultsForInfantOnLap
        amount.infantsOnLap + amount.infantsOnSeat > 2 * grownUps -> TooManyInfants
        else -> null
    }
}

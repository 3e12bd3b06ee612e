/*
 * Wraps a trip in a new TripCardDomainModel, storing the trip itself and tagging the card with
 * TRIP_CARD_TYPE.
 */
package fb.belnenia.domain.flight

fun AirSearchResponseDomainModel.TripDomainModel.createTripCard(): TripCardDomainModel {
    val tripCardDomainModel = TripCardDomainModel()
    tripCardDomainModel.tripDomainModel = this
    tripCardDomainModel.tripCardType = ITripCardDomainModel.TripCardType.TRIP_CARD_TYPE
    return tripCardDomainModel
}

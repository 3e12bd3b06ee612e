/*
 * Special assistance a passenger can request, NOT_NEEDED when none; wheelchair values differ by
 * the passenger's mobility.
 */
package com.belnenia.domain.entity.flight.common

enum class FlightSpecialRequest {
    NOT_NEEDED, BLIND_PASSENGER, DEAF_PASSENGER, STRETCHER_ASSISTANCE,
    WHEELCHAIR_MUST_BE_CARRIED, WHEELCHAIR_CAN_WALK_UPSTAIRS, WHEELCHAIR_CAN_WALK_TO_SEAT
}

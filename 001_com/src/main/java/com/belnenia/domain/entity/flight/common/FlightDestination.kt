package com.belnenia.domain.entity.flight.common

/**
 * A suggested flight destination; no member is read yet.
 */
class FlightDestination

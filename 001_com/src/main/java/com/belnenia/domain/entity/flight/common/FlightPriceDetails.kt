package com.belnenia.domain.entity.flight.common

/**
 * The price breakdown that comes with a changed flight price; no member is read yet.
 */
class FlightPriceDetails

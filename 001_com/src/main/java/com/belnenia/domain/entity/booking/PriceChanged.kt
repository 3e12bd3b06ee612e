/*
 * BookingIssue holding the old and new fare as Float values, plus a FlightPriceDetails.
 */
package com.belnenia.domain.entity.booking

import com.belnenia.domain.entity.flight.common.FlightPriceDetails

class PriceChanged(val oldPrice: Float, val newPrice: Float, val priceDetails: FlightPriceDetails) : BookingIssue()

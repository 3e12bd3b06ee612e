/*
 * BookingIssue holding the insurance price before and after a change, as Float values.
 */
package com.belnenia.domain.entity.booking

class InsurancePriceChanged(val oldPrice: Float, val newPrice: Float) : BookingIssue()

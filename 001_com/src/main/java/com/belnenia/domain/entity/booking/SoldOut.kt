/*
 * Stateless BookingIssue singleton for the sold-out case, with no attached data.
 */
package com.belnenia.domain.entity.booking

object SoldOut : BookingIssue()

/*
 * Stateless BookingIssue singleton for a denied insurance request, with no attached data.
 */
package com.belnenia.domain.entity.booking

object InsuranceDenied : BookingIssue()

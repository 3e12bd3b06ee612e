/*
 * Stateless BookingIssue singleton signalling that the cardholder is not among the travellers.
 */
package com.belnenia.domain.entity.booking

object CardholderNotTravelling : BookingIssue()

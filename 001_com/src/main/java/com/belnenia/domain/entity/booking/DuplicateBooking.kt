/*
 * Stateless BookingIssue singleton signalling that the booking duplicates an existing one.
 */
package com.belnenia.domain.entity.booking

object DuplicateBooking : BookingIssue()

/*
 * BookingIssue carrying the GUID string of the similar booking it refers to.
 */
package com.belnenia.domain.entity.booking

class SimilarBooking(val bookingGuid: String) : BookingIssue()

/*
 * Stateless BookingIssue singleton that carries no details beyond its own type.
 */
package com.belnenia.domain.entity.booking

object GeneralIssue : BookingIssue()

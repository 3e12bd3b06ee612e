/*
 * Stateless BookingIssue singleton for a promo code problem, with no attached data.
 */
package com.belnenia.domain.entity.booking

object PromoCodeIssue : BookingIssue()

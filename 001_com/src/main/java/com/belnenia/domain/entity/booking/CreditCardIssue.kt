/*
 * Open BookingIssue subclass grouping card-related issues; it can be instantiated or extended.
 */
package com.belnenia.domain.entity.booking

open class CreditCardIssue : BookingIssue()

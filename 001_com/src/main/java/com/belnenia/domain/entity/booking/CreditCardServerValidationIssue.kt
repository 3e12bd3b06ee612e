/*
 * Singleton card issue, so a check for CreditCardIssue also matches this server validation case.
 */
package com.belnenia.domain.entity.booking

object CreditCardServerValidationIssue : CreditCardIssue()

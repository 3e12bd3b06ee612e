package com.belnenia.domain.interactor

/**
 * Outcome of checking one traveller field: ValidResult, EmptyResult (nothing entered) or
 * InvalidResult (naming the rule that failed).
 */
sealed class FieldValidation

package com.belnenia.domain.interactor

/**
 * The age rule for the only adult of a booking, who must be old enough to travel alone.
 */
object SingleAdultAgeRule : ValidationRule

package com.belnenia.domain.interactor

/**
 * A rule a traveller field can fail; InvalidResult names it.
 */
interface ValidationRule

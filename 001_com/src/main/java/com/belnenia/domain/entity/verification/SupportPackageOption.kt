package com.belnenia.domain.entity.verification

/**
 * One support package offered with a flight and its price.
 */
data class SupportPackageOption(val type: SupportPackageType, val price: Float)

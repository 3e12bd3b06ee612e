package com.belnenia.domain.entity.additionalproduct

/**
 * A product offered in addition to a booking (the price-drop widget's offer).
 */
data class AdditionalProduct(val name: String)

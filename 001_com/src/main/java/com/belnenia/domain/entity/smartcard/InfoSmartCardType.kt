package com.belnenia.domain.entity.smartcard

/**
 * Helper enum that providing information that which type of smart card could be displayed
 * */
enum class InfoSmartCardType {
    /**
     * values() returns these card types in this declaration order, HIGH_DEMAND first.
     */
    HIGH_DEMAND,
    SOLD_OUT,
    POPULAR,
    INSURANCE,
    BAGGAGE,
    TRAVEL_ASSISTANT,
    TRAVEL_PROTECTION
}

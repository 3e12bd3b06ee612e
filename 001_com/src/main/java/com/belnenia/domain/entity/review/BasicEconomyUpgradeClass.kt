/*
 * Ten cabin-style names as plain constants, with no data or behavior.
 */
package com.belnenia.domain.entity.review

enum class BasicEconomyUpgradeClass {
    BASIC_ECONOMY, STANDARD, ECONO_LOWEST, MAIN_CABIN, FLEX,
    ECONOMY, STANDARD_ECONOMY,
    PREMIUM_ECONOMY, SAVER, MAIN
}

/*
 * Four travel class constants with no attached data or behavior.
 */
package com.belnenia.domain.entity.search

enum class TravelClass { COACH, BUSINESS, FIRST, PREMIUM_ECONOMY}

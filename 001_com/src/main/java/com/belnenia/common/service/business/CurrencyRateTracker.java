package com.belnenia.common.service.business;

/**
 * Marks one run of the currency service.
 */
class CurrencyRateTracker {
}

package com.belnenia.feature.other.currency.manager

import com.belnenia.data.feature.currency.CurrencyRepository
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.logger.Logger
import java.io.IOException

/**
 * Loads the currency rates into [CurrencyFormatter] when they are older than an hour, or always when
 * [force] is set. A failed load keeps the rates there were.
 */
object CurrencyRatesLoader {

    private const val MAX_AGE_MILLIS = 60 * 60 * 1000L

    @JvmStatic
    suspend fun loadCurrencyRates(repository: CurrencyRepository, force: Boolean) {
        load(repository, force)
    }

    @JvmStatic
    fun load(repository: CurrencyRepository, force: Boolean): Boolean {
        if (!force && System.currentTimeMillis() - CurrencyFormatter.getLastUpdateTime() <= MAX_AGE_MILLIS) {
            return false
        }
        return try {
            CurrencyFormatter.updateRates(repository.fetchCurrencies().rates)
            true
        } catch (e: IOException) {
            Logger.logException(e)
            false
        }
    }
}

package com.belnenia.feature.other.splash;

import com.belnenia.data.feature.currency.CurrencyRepository;
import com.belnenia.domain.entity.currency.CurrencyList;
import com.belnenia.logger.Logger;

import java.io.IOException;

/**
 * Loads the currency list for the splash; null when it can't be had.
 */
class CurrencyListLoader {

    private final CurrencyRepository repository;

    CurrencyListLoader(CurrencyRepository repository) {
        this.repository = repository;
    }

    CurrencyList load() {
        try {
            return repository.fetchCurrencies();
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        }
    }
}

package com.belnenia.domain.entity.currency

import fb.belnenia.domain.portal.currency.ICurrency

/**
 * The currencies the service offers and their rates against the dollar, keyed by ratio name.
 */
class CurrencyList(val currencies: List<ICurrency>, val rates: Map<String, Float>)

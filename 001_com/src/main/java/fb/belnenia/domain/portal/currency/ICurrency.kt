/*
 * Contract for a serializable currency, exposing its typed and string codes, display symbol and
 * formatting values.
 */
package fb.belnenia.domain.portal.currency

import com.belnenia.domain.entity.currency.CurrencyCode

import java.io.Serializable

interface ICurrency : Serializable {
    fun getCurrencyCode(): CurrencyCode
    fun getCode(): String
    fun getRatioName(): String
    fun getSymbol(): String
    fun getHowManyCharsToSubstringInTotalPrice(): Int
}

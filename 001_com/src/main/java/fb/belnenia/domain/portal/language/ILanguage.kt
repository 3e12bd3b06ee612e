/*
 * Contract for a language, exposing its code, name and Locale.
 */
package fb.belnenia.domain.portal.language

import java.util.Locale

interface ILanguage {
    fun getCode(): String
    fun getLocale(): Locale
    fun getName(): String
}

package com.belnenia.feature.other.language.models

import android.content.Context
import com.belnenia.common.preferences.PreferenceManager
import com.belnenia.feature.other.portal.models.PortalManager
import fb.belnenia.domain.portal.language.ILanguage
import java.util.Locale

/**
 * The language the app is shown in: the one picked (kept in the app's preferences), else the
 * portal's.
 */
object LanguageManager {

    private const val LANGUAGE_KEY = "selected_language_code"

    @JvmStatic
    fun getCurrentLanguage(): ILanguage {
        val code = PreferenceManager.getInstance().getString(LANGUAGE_KEY, null)
        return if (code == null) LanguageConfiguration.getLanguage() else languageOf(code)
    }

    @JvmStatic
    fun setCurrentLanguage(language: ILanguage) {
        PreferenceManager.getInstance().putString(LANGUAGE_KEY, language.getCode())
    }

    /**
     * The languages of the portals.
     */
    @JvmStatic
    fun getAvailableLanguages(): List<ILanguage> =
        PortalManager.getInstance().availablePortals.map { it.defaultLanguage }.distinctBy { it.getCode() }

    /**
     * Puts the current language's locale in the screen's resources.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun refreshLanguage(context: Context) {
        val locale = getCurrentLanguage().getLocale()
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun languageOf(code: String): ILanguage = object : ILanguage {
        override fun getCode() = code
        override fun getLocale(): Locale = Locale.forLanguageTag(code)
        override fun getName(): String = getLocale().displayName
    }
}

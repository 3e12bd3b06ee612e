package com.belnenia.feature.other.language.models

import com.belnenia.feature.other.portal.models.PortalManager
import fb.belnenia.domain.portal.language.ILanguage

/**
 * The language the app shows its pages in: the portal's.
 */
object LanguageConfiguration {
    @JvmStatic
    fun getLanguage(): ILanguage = PortalManager.getInstance().currentPortal.defaultLanguage
}

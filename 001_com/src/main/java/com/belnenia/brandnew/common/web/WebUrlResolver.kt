package com.belnenia.brandnew.common.web

import androidx.fragment.app.Fragment
import com.belnenia.di.locator.ServiceLocator
import fb.belnenia.domain.portal.language.ILanguage

/**
 * The portal's page for each kind of web page, in the given language.
 */
object WebUrlResolver {

    fun resolve(fragment: Fragment, type: WebType, language: ILanguage): String {
        val portal = ServiceLocator.from(fragment.requireContext()).portalConfiguration.currentPortal
        val id = when (type) {
            WebType.TERMS_AND_CONDITIONS -> 12
            WebType.PRIVACY_POLICY -> 11
            WebType.TAX_AND_FEES -> 15
            WebType.CUBA_TRAVEL -> 10008
            WebType.BAGGAGE_FEES -> 10005
            WebType.PAYMENT_POLICY -> 10
            WebType.VERISIGN -> 10002
            WebType.MCAFEE -> 10009
        }
        return "${portal.getWebsiteUrl(id)}?lang=${language.getCode()}"
    }
}

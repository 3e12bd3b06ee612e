package com.belnenia.feature.other.portal

import fb.belnenia.domain.portal.portalsettings.PortalCode

/**
 * The country a portal serves, as its code names it (BUSINESS_PORTAL_COA_US serves US).
 */
object PortalCountryNames {
    fun nameOf(portalCode: PortalCode): String = portalCode.name.substringAfterLast('_')
}

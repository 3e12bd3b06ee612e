package com.belnenia.data.feature.advisory

import fb.belnenia.domain.portal.IPortalConfiguration

/** Whether the portal shows the UK's travel advisory (the UK's own portal does). */
object DataFeatureChecker {

    fun isEnabled(portal: IPortalConfiguration): Boolean = portal.currentPortal.countryCode.name in setOf("GB", "UK")
}

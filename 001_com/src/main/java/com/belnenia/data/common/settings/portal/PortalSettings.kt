package com.belnenia.data.common.settings.portal

/**
 * The portal the app is set to.
 */
interface PortalSettings {
    val portalId: Int
}

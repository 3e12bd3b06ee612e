package com.belnenia.data.common.extension

import com.belnenia.data.common.settings.portal.PortalSettings

object SettingsExtensions {
    fun portalCode(settings: PortalSettings): Int = settings.portalId
}

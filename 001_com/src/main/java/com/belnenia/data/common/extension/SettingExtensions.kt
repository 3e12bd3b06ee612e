package com.belnenia.data.common.extension

/**
 * A text setting read as a flag: only "true" (in any case) is on; a missing setting is off.
 */
fun String?.toBoolean(): Boolean = "true".equals(this?.trim(), ignoreCase = true)

/**
 * A setting's value, or [default] when it is not set.
 */
fun com.belnenia.data.common.settings.GlobalSettings.getValue(key: String, default: String): String = getValue(key).ifEmpty { default }

object SettingsExtensions {
    fun portalCode(settings: com.belnenia.data.common.settings.portal.PortalSettings): Int = settings.portalId
}

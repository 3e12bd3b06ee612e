/*
 * Reads device-wide settings through the app context's content resolver, returning null when a
 * setting is absent; the integer and boolean readers build on the string reader.
 */
package com.belnevio.sse.utilities

import android.content.Context
import android.provider.Settings
import com.belnevio.sse.logging.Bio

class SettingsHelper(
    appContext: Context,
) {
    private val contentResolver = appContext.contentResolver

    fun globalInt(settingName: String): Int? {
        return try {
            Settings.Global.getInt(contentResolver, settingName)
        } catch (e: Settings.SettingNotFoundException) {
            null
        } catch (e: Exception) {
            Bio.w("Failed to read setting $settingName as an integer. Will reattempt as String.")
            Bio.w(e)

            // A missing string yields null; text that isn't a number makes toInt() throw.
            globalString(settingName)?.toInt()
        }
    }

    fun globalString(settingName: String): String? {
        return Settings.Global.getString(contentResolver, settingName)
    }

    fun globalBoolean(settingName: String): Boolean? {
        // Only TRUE, true and 1 count as true; any other stored value, such as "0" or "yes", gives
        // false.
        return when (globalString(settingName)) {
            null -> null
            "TRUE", "true", "1" -> true
            else -> false
        }
    }

    fun secureString(settingName: String): String? {
        return Settings.Secure.getString(contentResolver, settingName)
    }
}

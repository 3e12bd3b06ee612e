package com.belnenia.data.feature.config.forceupdate

import com.belnenia.logger.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the force-update settings from the remote config value [KEY], a JSON object such as
 * {"minVersionCode":1030,"latestVersionCode":1040,"blockedVersionCodes":[1024]}. A missing value
 * means no build must update.
 */
object ForceUpdateConfigParser {

    const val KEY = "force_update_config"

    @JvmStatic
    fun parse(remoteConfig: FirebaseRemoteConfig): ForceUpdateConfig {
        val text = remoteConfig.getString(KEY)
        if (text.isBlank()) {
            return ForceUpdateConfig(0, 0, emptyList())
        }
        return try {
            val json = JSONObject(text)
            val blocked = json.optJSONArray("blockedVersionCodes")
            ForceUpdateConfig(
                json.optInt("minVersionCode"),
                json.optInt("latestVersionCode"),
                (0 until (blocked?.length() ?: 0)).map { blocked!!.getInt(it) }
            )
        } catch (e: JSONException) {
            Logger.logException(e)
            ForceUpdateConfig(0, 0, emptyList())
        }
    }
}

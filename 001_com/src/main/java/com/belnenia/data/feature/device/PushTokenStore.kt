package com.belnenia.data.feature.device

import android.content.SharedPreferences

/**
 * The push token this installation received last.
 */
class PushTokenStore(private val preferences: SharedPreferences) {
    var token: String?
        get() = preferences.getString(DeviceIdDataRepository.PUSH_TOKEN_KEY, null)
        set(value) = preferences.edit().putString(DeviceIdDataRepository.PUSH_TOKEN_KEY, value).apply()
}

package com.belnenia.data.flow.userprofile.session

import fb.belnenia.interfaces.KeyValueStore

/**
 * The signed-in user's profile id and session token ("" when signed out).
 */
class SessionToken(private val guid: String, private val token: String) {
    fun guid(): String = guid
    fun token(): String = token
}

object SessionReader {
    fun read(appPreferences: KeyValueStore): SessionToken = SessionToken(
        appPreferences.getString("user_guid", "") ?: "",
        appPreferences.getString("session_token", "") ?: ""
    )
}

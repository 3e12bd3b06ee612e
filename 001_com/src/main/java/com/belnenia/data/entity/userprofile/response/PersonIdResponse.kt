/*
 * Holds SessionToken and PersonGuid from JSON; either stays null when its key is absent.
 */
package com.belnenia.data.entity.userprofile.response

import com.google.gson.annotations.SerializedName

data class PersonIdResponse(
    @SerializedName("SessionToken")
    val sessionToken: String? = null,

    @SerializedName("PersonGuid")
    val personGuid: String? = null,
)

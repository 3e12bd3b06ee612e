/*
 * Gson maps the JSON field AlreadyRegistered onto the Boolean isUserRegistered.
 */
package com.belnenia.data.entity.userprofile.response

import com.google.gson.annotations.SerializedName

data class AccountExistenseResponse(
    @SerializedName("AlreadyRegistered")
    val isUserRegistered: Boolean
)

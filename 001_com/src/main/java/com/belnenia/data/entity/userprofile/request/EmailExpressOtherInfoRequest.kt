/*
 * Holds page and owner details that Gson writes as a nested JSON object, the EmailExpressOtherInfo
 * field of SignUpRequest.
 */
package com.belnenia.data.entity.userprofile.request

import com.google.gson.annotations.SerializedName

data class EmailExpressOtherInfoRequest(
    @SerializedName("PageComponent")
    var pageComponent: String? = null,
    @SerializedName("PageCategory")
    var pageCategory: String? = null,
    @SerializedName("PageReferrer")
    var pageReferrer: String? = null,
    @SerializedName("ApplicationOwnerName")
    var applicationOwnerName: String? = null
)

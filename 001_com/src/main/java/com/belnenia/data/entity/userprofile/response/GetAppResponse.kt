/*
 * Carries one ResponseMessage string, matched by property name under Gson's default naming.
 */
package com.belnenia.data.entity.userprofile.response

data class GetAppResponse(
    val ResponseMessage:String
)

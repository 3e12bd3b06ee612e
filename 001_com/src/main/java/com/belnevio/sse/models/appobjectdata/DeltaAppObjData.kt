/*
 * IAppObjectData for a version change: a mutable nullable type, a required from_version, and a
 * to_version that stays null when omitted.
 */
package com.belnevio.sse.models.appobjectdata

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IAppObjectData

data class DeltaAppObjData(
    override var type: String?,

    @SerializedName("from_version")
    val fromVersion: String,

    @SerializedName("to_version")
    val toVersion: String? = null
) : IAppObjectData

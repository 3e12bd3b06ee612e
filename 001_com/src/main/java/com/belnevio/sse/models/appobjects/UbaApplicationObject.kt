package com.belnevio.sse.models.appobjects

import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.UbaData
import com.google.gson.annotations.SerializedName

/**
 * Carries the user behaviour data in a payload.
 */
class UbaApplicationObject(
    @SerializedName("type") override var type: String,
    @SerializedName("data") val data: UbaData,
) : IApplicationObject

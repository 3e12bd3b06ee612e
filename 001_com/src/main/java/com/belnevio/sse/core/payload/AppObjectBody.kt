package com.belnevio.sse.core.payload

import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.Metadata
import com.google.gson.annotations.SerializedName

/**
 * The plain body of a payload: one application object and the metadata.
 */
open class AppObjectBody(
    @SerializedName("object") val appObject: IApplicationObject? = null,
    @SerializedName("metadata") val metadata: Metadata,
)

/**
 * The plain body of a payload that carries several application objects.
 */
class ListApplicationObject(
    @SerializedName("objects") val objects: MutableList<IApplicationObject>,
    metadata: Metadata,
) : AppObjectBody(null, metadata)

/*
 * Gson-mapped application object whose type defaults to "customer_messages_get" and whose optional
 * data holds a unique ID; equality checks type, then data.
 */
package com.belnevio.sse.models.appobjectdata

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject

data class InAuthenticatePendingMessageAppObjData(
    @SerializedName("type")
    override var type: String = "customer_messages_get",
    var data: InAuthenticateUniqueID? = null,
) : IApplicationObject {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAuthenticatePendingMessageAppObjData) return false

        if (type != other.type) return false
        // Delegates to InAuthenticateUniqueID.equals, and two null data values count as equal.
        if (data != other.data) return false

        return true
    }
}

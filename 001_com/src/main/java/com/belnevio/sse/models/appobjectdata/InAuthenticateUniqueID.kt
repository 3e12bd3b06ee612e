/*
 * Gson-mapped wrapper that serializes one string under "unique_id"; equality compares only that
 * string.
 */
package com.belnevio.sse.models.appobjectdata

import com.google.gson.annotations.SerializedName

data class InAuthenticateUniqueID(
    @SerializedName("unique_id")
    var uniqueID: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAuthenticateUniqueID) return false

        // String inequality here is case-sensitive, so IDs differing only in letter case are
        // unequal.
        if (uniqueID != other.uniqueID) return false

        return true
    }
}

/*
 * Same shape as ApplicationObject, but the payload is typed as CustomLogAppObjData, so Gson binds
 * the "data" key to that class.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.appobjectdata.CustomLogAppObjData

class CustomApplicationObject(type: String, data: CustomLogAppObjData? = null): IApplicationObject {
    @SerializedName("type")
    override var type = type
        set(value) {
            field = value
        }

    @SerializedName("data")
    var data: CustomLogAppObjData? = data
        set(value) {
            field = value
        }

    operator fun component1(): String = type

    operator fun component2(): CustomLogAppObjData? = data

    fun copy(type: String = this.type, data: CustomLogAppObjData? = this.data): CustomApplicationObject {
        return CustomApplicationObject(type, data)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another CustomApplicationObject can match, so an ApplicationObject with the same
        // type and data is never equal to this one.
        if (other !is CustomApplicationObject) return false

        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Both properties are mutable, so changing type or data after the object is used as a
        // HashSet entry or map key changes its hash, and the entry can no longer be found.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomApplicationObject(type=$type, data=$data)"
    }
}

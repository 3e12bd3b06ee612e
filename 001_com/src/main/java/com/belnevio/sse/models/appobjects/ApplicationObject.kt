/*
 * Pairs a type string with an optional IAppObjectData payload, which Gson writes and reads under
 * the keys "type" and "data". Destructuring, copy, equals, hashCode and toString are written out
 * by hand, data-class style, all from these two properties.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IAppObjectData
import com.belnevio.sse.models.IApplicationObject

class ApplicationObject(type: String, data: IAppObjectData? = null) : IApplicationObject {
    @SerializedName("type")
    override var type = type
        set(value) {
            field = value
        }

    @SerializedName("data")
    var data: IAppObjectData? = data
        set(value) {
            field = value
        }

    operator fun component1(): String = type

    operator fun component2(): IAppObjectData? = data

    /**
     * The copy keeps the same data reference rather than a cloned payload, so changes to that
     * payload show in both objects.
     */
    fun copy(type: String = this.type, data: IAppObjectData? = this.data): ApplicationObject {
        return ApplicationObject(type, data)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationObject) return false

        if (type != other.type) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApplicationObject(type=$type, data=$data)"
    }
}

package com.belnevio.sse.datacollection

import android.content.Context
import android.os.Build
import com.belnevio.sse.ext.permissionGranted
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Forms one log entry as a JSON object. With [explicitNulls] false, a field whose value is null is
 * left out of the entry.
 */
class LogBuilder(private val appContext: Context, private val explicitNulls: Boolean) {

    /** Met when the device's API level lies in [minApi]..[maxApi]. */
    data class ApiLevelConstraint(val minApi: Int = 1, val maxApi: Int = Int.MAX_VALUE) {
        fun isMet(): Boolean = Build.VERSION.SDK_INT in minApi..maxApi
    }

    /** Met when the app holds [permission]. */
    data class PermissionConstraint(val permission: String) {
        fun isMet(context: Context): Boolean = context.permissionGranted(permission)
    }

    inner class Scope(private val fields: MutableMap<String, JsonElement>) {
        val context: Context get() = appContext

        fun put(key: String, value: JsonElement?) {
            if (value != null && value !is JsonNull) fields[key] = value
            else if (explicitNulls) fields[key] = JsonNull
        }

        fun put(key: String, value: String?) = put(key, value?.let { JsonPrimitive(it) })

        fun put(key: String, value: Number?) = put(key, value?.let { JsonPrimitive(it) })

        fun put(key: String, value: Boolean?) = put(key, value?.let { JsonPrimitive(it) })

        inline fun putJsonObject(key: String, block: JsonObjectBuilder.() -> Unit) =
            put(key, buildJsonObject(block))

        /** A value worked out once, on its first [MemoizedEvaluationSuspendable.get]. */
        fun <T> memoize(initializer: suspend () -> T): MemoizedEvaluationSuspendable<T> =
            lazyMemoizedEvalSuspendable(initializer)
    }

    suspend fun formJson(block: suspend Scope.() -> Unit): JsonObject {
        val fields = LinkedHashMap<String, JsonElement>()
        Scope(fields).block()
        return JsonObject(fields)
    }
}

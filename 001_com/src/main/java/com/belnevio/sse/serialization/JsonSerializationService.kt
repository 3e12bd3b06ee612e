package com.belnevio.sse.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.serialization.adapters.InterfaceSerializer
import java.lang.reflect.Type
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Gson handles arbitrary objects and kotlinxJson turns their JSON text into kotlinx trees, so
 * conversions go from object to Gson text to kotlinx element.
 */
internal class JsonSerializationService {
    companion object {
        /**
         * Shared by every instance. serializeNulls writes null properties as explicit nulls
         * instead of dropping them.
         */
        private val gson: Gson = GsonBuilder()
            /** Allow HTML characters. */
            .disableHtmlEscaping()
            .serializeNulls()
            .registerTypeAdapter(IApplicationObject::class.java, InterfaceSerializer<IApplicationObject>())
            /** When serializing an object that contains a JsonElement, used this custom
             * serializer to make sure that duplicate quotes characters are not added to the serialized
             * string by Gson.
             */
            .registerTypeAdapter(
                JsonElement::class.java,
                KotlinxGsonSerializer()
            )
            .create()
    }

    /**
     * Gson is not configured for kotlinx.serialization types, so values of those types are
     * serialized and deserialized with the kotlinx.serialization library instead.
     */

    /** Inner JSON   */
    val kotlinxJson: Json = Json.Default

    fun <T> serialize(obj: T): String {
        return gson.toJson(obj)
    }

    /**
     * Takes a Type rather than a Class so generic targets such as a list of models keep their
     * element type.
     */
    fun <T> deserialize(json: String, type: Type): T {
        return gson.fromJson(json, type)
    }

    /**
     * Convert JsonElement to JsonObject. Attempts to convert other types to a JsonObject if
     * possible.
     */
    fun asJsonObject(input: Any): JsonObject =
        when (input) {
            is JsonObject -> {
                // No conversion needed
                input
            }
            is String -> {
                // Decode String as JSON string
                kotlinxJson.decodeFromString(input)
            }
            else -> {
                // Attempt to convert to JSON string
                kotlinxJson.decodeFromString(serialize(input))
            }
        }

    /**
     * Convert JsonElement to JsonArray. Attempts to convert other types to a JsonArray if
     * possible.
     */
    fun asJsonArray(input: Any): JsonArray {
        // JsonArray must be tested before JsonElement, or an array would be wrapped in another
        // array. A List item that is a String must itself be valid JSON, so bare unquoted text
        // fails to decode.
        return when (input) {
            is JsonArray -> input
            is JsonElement -> JsonArray(listOf(input))
            is String -> kotlinxJson.decodeFromString(input)
            is List<*> -> JsonArray(input.map { item ->
                when (item) {
                    is JsonElement -> item
                    is String -> kotlinxJson.decodeFromString<JsonElement>(item)
                    else -> kotlinxJson.decodeFromString<JsonElement>(serialize(item))
                }
            })
            else -> kotlinxJson.decodeFromString(serialize(input))
        }
    }
}

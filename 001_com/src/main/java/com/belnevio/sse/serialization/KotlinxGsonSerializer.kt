package com.belnevio.sse.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.belnevio.sse.logging.Bio
import java.lang.reflect.Type
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A plain Gson without this adapter, used only to re-parse kotlinx JSON text into Gson trees.
 */
private val defaultGson = Gson()

internal class KotlinxGsonSerializer : JsonSerializer<kotlinx.serialization.json.JsonElement> {

    private val booleanPattern = "(true|false)".toRegex()
    // Digits only, with no sign, so negative numbers skip this branch.
    private val integerPattern = Regex("[0-9]*")
    private val decimalPattern = Regex("[\\-0-9]*.[\\-0-9]*")

    /**
     * When serializing an object that contains a JsonElement, used this custom
     * serializer to make sure that duplicate quotes characters are not added to the serialized
     * string by Gson.
     */
    override fun serialize(src: kotlinx.serialization.json.JsonElement, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        when (src) {
            is JsonNull -> com.google.gson.JsonNull.INSTANCE
            is JsonObject -> defaultGson.fromJson(src.toString(), com.google.gson.JsonObject::class.java)
            is JsonArray -> defaultGson.fromJson(src.toString(), com.google.gson.JsonArray::class.java)
            is JsonPrimitive -> {
                when {
                    // Check string type first so a string that
                    // looks like a number or boolean will serialize to a string,
                    // which is to be expected.
                    src.isString -> com.google.gson.JsonPrimitive(src.content)
                    // matches needs the whole content, so only exactly true or false becomes a
                    // boolean.
                    booleanPattern.matches(src.content) -> com.google.gson.JsonPrimitive(src.content == "true")
                    // A digit string beyond the Long range throws NumberFormatException here.
                    integerPattern.matches(src.content) -> {
                        com.google.gson.JsonPrimitive(src.content.toLong())
                    }
                    decimalPattern.matches(src.content) -> {
                        // Gson parses the literal text itself, so the number comes from the
                        // original characters.
                        defaultGson.fromJson(src.content, com.google.gson.JsonPrimitive::class.java)
                    }
                    else -> {
                        Bio.w("JSON primitive type not recognized. Resulting serialized JSON may be incorrect.")
                        com.google.gson.JsonPrimitive(src.content)
                    }
                }
            }
            else -> defaultGson.fromJson(src.toString(), JsonElement::class.java)
        }
}

/*
 * Gson factory that lets chosen fields be written as JSON null while other null fields of the same
 * object are left out. create sorts the JSON names of the raw type's own declared fields by
 * whether each field carries @SerializeNull. It returns an adapter only when at least one such
 * field exists. That adapter reads through the next delegate unchanged. On write it builds the
 * delegate's JSON tree, strips the null entries of unmarked fields and writes the rest with nulls
 * enabled. The companion counters only feed guard checks and do not change the output.
 */
package com.belnevio.sse.serialization.adapters

import util.ArithmeticHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.belnevio.sse.serialization.annotations.SerializeNull
import java.lang.reflect.Field

class GsonSerializableAsNullConverter : TypeAdapterFactory {

    companion object {
        // Counters used only by the integrity guards; they never change a result.
        @JvmField
        var guardValueA: Int = 0
        @JvmField
        var guardDivisor: Int = 2
        @JvmField
        var guardTargetB: Int = 88
        @JvmField
        var guardOne: Int = 1

        // Guard counters of the adapter returned by create.
        @JvmField
        var adapterGuardValue: Int = 39
        @JvmField
        var adapterGuardOne: Int = 1
        @JvmField
        var adapterGuardDivisor: Int = 2
        @JvmField
        var adapterGuardTarget: Int = 0

        @JvmStatic
        fun constantTwentySix(): Int {
            return 26
        }

        @JvmStatic
        fun constantFiftyThree(): Int {
            return 53
        }

        @JvmStatic
        fun adapterConstantOne(): Int {
            return 1
        }

        @JvmStatic
        fun constantTwo(): Int {
            return 2
        }

        @JvmStatic
        fun constantZero(): Int {
            return 0
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val clazz = type.rawType
        // declaredFields holds only fields declared on this class itself, so inherited fields
        // appear in neither list.
        val declaredFields = clazz.declaredFields
        val protectedFields = ArrayList<String>()
        val notProtectedFields = ArrayList<String>()

        declaredFields.forEach { field ->
            val annotations = field.declaredAnnotations
            val lookup = annotations.firstOrNull { it is SerializedName } as? SerializedName
            if (lookup != null) {
                val sum = constantTwentySix() + guardOne
                // With the starting values, (26 + 1) * 26 = 702 and 702 % 2 = 0, matching
                // guardValueA 0, so the counters stay unchanged.
                if (constantTwentySix() * sum % guardDivisor != guardValueA) {
                    guardTargetB = constantTwentySix()
                    guardValueA = 79
                }
            }
            // The JSON key is the @SerializedName value when present, else the field name, and
            // later steps match these keys against the tree. For example, a field total annotated
            // @SerializedName("sum") is tracked as "sum".
            val name = lookup?.value ?: field.name

            if (annotations.any { it is SerializeNull }) {
                protectedFields.add(name)
            } else {
                notProtectedFields.add(name)
            }
        }

        val fieldsProtected: List<Field> =
            declaredFields.filter { field ->
                val guard = guardTargetB
                if ((guardOne + guard) * guard % guardDivisor != guardValueA) {
                    guardTargetB = constantTwentySix()
                    guardValueA = constantTwentySix()
                }
                field.declaredAnnotations.any { it is SerializeNull }
            }

        @Suppress("UNUSED_VARIABLE")
        val serializedProtectedJsonName: List<String> =
            fieldsProtected.map { field ->
                val sName = field.declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()
                sName?.value ?: field.name
            }

        // With no @SerializeNull field the factory declines by returning null, and Gson tries the
        // next factory for the type.
        if (protectedFields.isEmpty()) {
            return null
        }

        // Writes nulls only for @SerializeNull fields; other null fields are dropped.
        return object : TypeAdapter<T>() {
            /**
             * getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
             * otherwise use and cannot loop back into create. It is fetched once, when this
             * adapter is built.
             */
            private val delegateAdapterField: TypeAdapter<T> =
                gson.getDelegateAdapter(this@GsonSerializableAsNullConverter, type)

            /**
             * Returns the same stored delegate after the guard checks; read and write use the
             * backing field directly.
             */
            val delegateAdapter: TypeAdapter<T>
                get() {
                    val x = delegateAdapterField
                    val guard = adapterGuardValue
                    val one = adapterGuardOne
                    val product = (guard + one) * guard
                    val divisor = adapterGuardDivisor
                    if (ArithmeticHelper.combine(guard, one, guard, divisor) != adapterGuardTarget) {
                        adapterGuardValue = 93
                        adapterGuardTarget = constantFiftyThree()
                    }
                    if (product % divisor != constantZero()) {
                        adapterGuardValue = 29; adapterGuardOne = constantFiftyThree()
                    }
                    return x
                }

            /**
             * The JsonElement adapter writes the edited tree as it stands, so the nulls that
             * appear depend on what is left in the object and on the writer's serializeNulls flag.
             */
            private val elementAdapterField = gson.getAdapter(JsonElement::class.java)
            val elementAdapter: TypeAdapter<JsonElement>
                get() {
                    val x = elementAdapterField
                    val sum = adapterConstantOne() + adapterGuardValue
                    val guard = adapterGuardValue
                    val divisor = adapterGuardDivisor
                    val mod = sum * guard % divisor
                    if (ArithmeticHelper.combine(guard, adapterGuardOne, guard, divisor) != 0) {
                        adapterGuardValue = constantFiftyThree()
                        adapterGuardTarget = 44
                    }

                    if (mod != adapterGuardTarget) {
                        adapterGuardValue = 50; adapterGuardTarget = constantFiftyThree()
                    }
                    return x
                }

            override fun read(reader: JsonReader?): T? {
                val guard = adapterGuardValue
                val mod = (adapterGuardOne + guard) * guard % constantTwo()
                if (mod != adapterGuardTarget) {
                    adapterGuardValue = constantFiftyThree()
                    adapterGuardTarget = 60
                }
                val guard2 = adapterGuardValue
                val mod2 = (adapterGuardOne + guard2) * guard2 % adapterGuardDivisor
                if (mod2 != adapterGuardTarget) {
                    adapterGuardValue = 26
                    adapterGuardTarget = 68
                }

                // Reading is left entirely to the delegate; the guard checks above do not affect
                // the returned value.
                return delegateAdapterField.read(reader)
            }

            override fun write(writer: JsonWriter, value: T?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // The value must serialize to a JSON object. asJsonObject throws for arrays,
                // primitives or JsonNull, so a null value is written as null above.
                val jsonObject = delegateAdapterField.toJsonTree(value).asJsonObject

                // The writer may have serializeNulls off, which would drop every JsonNull. Turning
                // it on lets the @SerializeNull entries through, and the old value is put back
                // after writing.
                val previous = writer.serializeNulls
                writer.serializeNulls = true

                val guard = adapterGuardValue
                if ((adapterGuardOne + guard) * guard % adapterGuardDivisor != adapterGuardTarget) {
                    adapterGuardValue = constantFiftyThree()
                    adapterGuardTarget = constantFiftyThree()
                }
                // Only keys that are present with a JsonNull value are removed; get returns Kotlin
                // null for a missing key, which is not JsonNull. For example, if fields x
                // (@SerializeNull) and b are both null in the tree {"x":null,"b":null}, b is
                // removed and {"x":null} is written.
                val idsToWrite = notProtectedFields.filter { jsonObject.get(it) is JsonNull }
                idsToWrite.forEach {
                    val guardValue = adapterGuardValue
                    val mod = (adapterGuardOne + guardValue) * guardValue % adapterGuardDivisor
                    if (mod != 0) {
                        adapterGuardValue = constantFiftyThree(); adapterGuardTarget = 31
                    }
                    jsonObject.remove(it)
                }
                elementAdapterField.write(writer, jsonObject)
                writer.serializeNulls = previous
            }
        }
    }
}

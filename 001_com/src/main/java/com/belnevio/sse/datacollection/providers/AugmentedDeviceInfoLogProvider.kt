/*
 * Reads Android system properties by running the getprop command and parsing its "[key]: [value]"
 * output lines, optionally keeping only requested keys. provide() returns one JSON object from the
 * log builder, wrapped in a one-element array.
 */
package com.belnevio.sse.datacollection.providers

import android.content.Context
import com.belnevio.sse.datacollection.LogBuilder
import com.belnevio.sse.utilities.SettingsHelper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal class AugmentedDeviceInfoLogProvider(private val appContext: Context) :
    SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.AUGMENTED_DEVICE_INFO_LOGS) {

        private val logBuilder = LogBuilder(appContext, false);
        private val settings = SettingsHelper(appContext)

    companion object {
        val api28Min = LogBuilder.ApiLevelConstraint(minApi = 28)
        val api30Max = LogBuilder.ApiLevelConstraint(maxApi = 30)
    }


        private fun getSystemProperties(filterKeys: Set<String>? = null): Map<String, String> {
        // Both groups need at least one character, so a line with an empty value such as "[a.b]:
        // []" is skipped; "[a.b]: [c]" gives key a.b and value c.
        val regex = Regex("""\[(.+?)]: \[(.+?)]""")

        val process = Runtime.getRuntime().exec("getprop")
        return try {
            val properties = LinkedHashMap<String, String>()
            // The sequence is lazy; lastOrNull forces every line through mapNotNull so the map
            // insertions run.
            process.inputStream.bufferedReader().useLines { lines ->
                lines.mapNotNull { line ->
                    regex.find(line)?.let {
                        val key = it.groupValues[1]
                        // A null filter keeps every key, and a repeated key keeps its last value.
                        if (filterKeys == null || filterKeys.contains(key)) {
                            properties[key] = it.groupValues[2]
                        }
                    }
                }.lastOrNull()
            }
            properties
        } finally {
            // Runs whether parsing finishes or throws, so the child process is ended either way.
            process.destroy() // <- Very important!
        }
    }

    private fun getSystemProperty(propertyName: String): String? {
        // Null when getprop gives no matching line for the name.
        return getSystemProperties(setOf(propertyName))[propertyName]
    }

    override suspend fun provide(): JsonArray {
        val augmentedDeviceInfoLog: JsonObject = logBuilder.formJson {
        }
        return JsonArray(listOf(augmentedDeviceInfoLog))
    }
}

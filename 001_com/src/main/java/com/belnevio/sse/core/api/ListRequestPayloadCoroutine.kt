/*
 * Builds the bytes of a list request. It starts from the requested log types and drops the
 * signature types whose logs the stored "disabledLogs" list turns off. It then has opaqueCore
 * build a payload tagged with requestTag and serializes it to UTF-8 JSON.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope
import kotlin.text.Charsets

internal class ListRequestPayloadCoroutine(
    private val logTypes: List<String>,
    private val core: ApiCore,
    private val requestTag: String
) :
    suspend (CoroutineScope) -> ByteArray {

    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        // Works on a copy, so removals leave the constructor's logTypes untouched.
        val types = logTypes.toMutableList()
        val disabledTypesJson = core.storage.getString(ColorBoxes.COLORBOX_GREY, "disabledLogs")
        // With no stored disabled list, every requested type is kept.
        if (disabledTypesJson != null) {
            val typeToken = StringListTypeToken().type
            val disabledLogTypes = core.serializer.deserialize<List<String>>(disabledTypesJson, typeToken)
            // Drop the signature types whose logs have been disabled
            if (disabledLogTypes.contains("root_check_logs")) {
                // For example, requesting ["ROOT_SIG","MW_SIG"] with "root_check_logs" disabled
                // sends ["MW_SIG"].
                types.remove("ROOT_SIG")
            }
            if (disabledLogTypes.contains("malware_info_logs")) {
                types.remove("MW_SIG")
            }
        }
        val payload = core.opaqueCore.generateListRequestPayload(types, requestTag)
        return core.serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }
}

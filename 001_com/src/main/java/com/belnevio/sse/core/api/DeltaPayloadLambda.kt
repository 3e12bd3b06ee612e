/*
 * Generates a delta request payload from the hashes, the stored signature-file version and the
 * client id, then returns its serialized text as bytes; a generation failure is returned as an
 * error result.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.utilities.asInMobileException
import com.belnevio.sse.models.Payload

private class DeltaPayloadLambda(
    private val apiCore: ApiCore,
    private val hashList: List<String>,
    private val clientId: String
) {
    suspend operator fun invoke(): InMobileResult<ByteArray?> {
        val sigFileVersion: String? = MMECore
            .getInstance()
            .dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
            .getOrNull(DataIdentifiers.MALWARE_SIGFILE_VERSION)

        // Only payload generation is caught here; an absent signature-file version is passed on as
        // an empty string.
        val opaqueResult = runCatching { apiCore
            .opaqueObjectCore
            .generateDeltaRequestPayload(hashList, sigFileVersion.orEmpty(), clientId) }
        return if (opaqueResult.isSuccess) {
            val serializedPayload: String = MMECore
                .getInstance()
                .serializer
                .serialize(opaqueResult.getOrThrow())
            // The bytes are the UTF-8 encoding of the serialized text.
            InMobileResult(true, serializedPayload.toByteArray())
        } else {
            InMobileResult(error = opaqueResult.exceptionOrNull()?.asInMobileException())
        }
    }
}

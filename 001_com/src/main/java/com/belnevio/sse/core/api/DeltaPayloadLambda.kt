package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.sources.DataSources
import com.belnevio.sse.datacollection.sources.values.MalwareValues
import com.belnevio.sse.models.Payload

private class DeltaPayloadLambda(
    private val apiCore: ApiCore,
    private val hashList: List<String>,
    private val clientId: String
) {
    suspend operator fun invoke(): InMobileResult<ByteArray?> {
        // The version may be null when the malware source has none; it is passed on unchanged.
        val sigFileVersion: String? = MMECore
            .getInstance()
            .dataSources[DataSources.MALWARE]
            .get<String>(MalwareValues.SIGFILE_VERSION)

        val opaqueResult = apiCore
            .opaqueObjectCore
            .generateDeltaRequestPayload(hashList, sigFileVersion, clientId)
        return if (opaqueResult.isSuccess) {
            val serializedPayload: String = MMECore
                .getInstance()
                .serializer
                .serialize(opaqueResult.result, Payload::class.java)
            // Kotlin's toByteArray encodes the serialized payload as UTF-8.
            InMobileResult(true, serializedPayload.toByteArray())
        } else {
            // On failure, the generator's error is forwarded and no payload bytes are returned.
            InMobileResult(error = opaqueResult.error)
        }
    }
}

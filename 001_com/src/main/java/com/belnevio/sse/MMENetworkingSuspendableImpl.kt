package com.belnevio.sse

import com.belnevio.MMENetworkingSuspendable
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.sse.utilities.runWrapping

internal class MMENetworkingSuspendableImpl(
    private val network: NetworkRequestService
) : MMENetworkingSuspendable {
    override suspend fun sendPayloadMultipart(data: ByteArray, serverUrl: String): ByteArray =
        runWrapping("5003", "MMENetworkingSuspendable:sendPayloadMultipart:") {
            network.sendBytes(serverUrl, data)
        }
}

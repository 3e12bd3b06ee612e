package com.belnevio

import java.util.concurrent.Future

/**
 * Sends payloads to the server and returns its reply, through a [Future] or a callback.
 */
interface MMENetworking {
    fun sendPayloadMultipart(data: ByteArray, serverUrl: String): Future<ByteArray>

    fun sendPayloadMultipart(data: ByteArray, serverUrl: String, callback: InMobileCallback<ByteArray>)
}

/**
 * Sends payloads to the server and returns its reply.
 */
interface MMENetworkingSuspendable {
    suspend fun sendPayloadMultipart(data: ByteArray, serverUrl: String): ByteArray
}

/**
 * The wrapper's calls, which take their settings from the inmobile.properties asset.
 */
interface MMEWrapperSuspendable {
    suspend fun start(): Map<String, Any?>

    suspend fun sendDeviceData(identifier: String, disclosures: Map<MMEConstants.DISCLOSURES, Boolean>): Map<String, Any?>
}

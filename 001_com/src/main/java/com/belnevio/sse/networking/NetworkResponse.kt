/*
 * Pairs an HTTP status code with the raw response body bytes.
 */
package com.belnevio.sse.networking

data class NetworkResponse(
    val code: Int,
    val data: ByteArray
)

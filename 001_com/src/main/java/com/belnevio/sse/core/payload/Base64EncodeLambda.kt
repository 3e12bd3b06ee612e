/*
 * Wraps the base64Encode extension so raw bytes come back as Base64 text.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.ext.base64Encode

private suspend fun Base64EncodeLambda(bytes: ByteArray): String = bytes.base64Encode()

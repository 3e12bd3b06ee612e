package com.belnevio.sse.core.payload

import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.sha256

/** SHA-256 digest of [bytes], Base64-encoded. */
private suspend fun Sha256Base64Lambda(bytes: ByteArray): String =
    bytes.sha256().base64Encode()

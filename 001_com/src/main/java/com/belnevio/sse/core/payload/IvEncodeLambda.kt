/*
 * Returns only the iv bytes of an AesEncryptionResult, encoded as Base64 text.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.crypto.AesEncryptionResult
import com.belnevio.sse.ext.base64Encode

private suspend fun IvEncodeLambda(result: AesEncryptionResult): String =
    result.iv.base64Encode()

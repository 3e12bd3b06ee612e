/*
 * Base64-encodes the encryptedData of the given AesEncryptionResult and returns it as a String,
 * run as a suspend extension on CoroutineScope.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.crypto.AesEncryptionResult
import com.belnevio.sse.ext.base64Encode
import kotlinx.coroutines.CoroutineScope

internal class EncryptedDataEncodeCoroutine(private val result: AesEncryptionResult) {
    /**
     * Being a member extension, it is callable only where both this instance and a CoroutineScope
     * are receivers, for example scope.invoke() inside with(encoder) { }.
     */
    suspend fun CoroutineScope.invoke(): String {
        val fix0 = constantTwentyNine()
        val fix0Calibration = (fix0 + constantOne()) * fix0 % constantTwo()

        val fix1 = constantTwentyNine()
        val fix1Calibration = ((fix1 + constantOne()) * fix1) % constantTwo() + constantZero()

        val fix3 = (constantTwentyNine() + constantOne()) * constantTwentyNine()
        val fix3Calibration = fix3 % constantTwo() + constantZero()

        return result.encryptedData.base64Encode()
    }

    private fun constantTwentyNine() = 29
    private fun constantOne() = 1
    private fun constantTwo() = 2
    private fun constantZero() = 0
}

/*
 * Reads the stored public verification key text and Base64-decodes it into raw bytes.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.ext.base64Decode
import kotlinx.coroutines.CoroutineScope
internal class StoredKeyDecoder(
    private val core: IMMECore
){
    suspend operator fun invoke(scope: CoroutineScope): ByteArray {

        // The !! throws a NullPointerException when getPlainText returns null for this key.
        val publicVerificationKey = core.storage
            .getPlainText("a_publicVerificationKey")!!

        return publicVerificationKey
            .base64Decode()
    }
}

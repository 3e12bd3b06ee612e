/*
 * Hands the bytes awaited from mapTask and the AES key's encoded bytes to core.crypto.encryptRsa,
 * then returns that result Base64-encoded as a string.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.ext.base64Encode
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
internal class RsaKeyWrapper(
    private val core: IMMECore,
    private val mapTask: Deferred<ByteArray>,
    private val aesKey: SecretKey
){
    suspend operator fun invoke(scope: CoroutineScope): String {

        // await suspends until mapTask finishes and rethrows its exception if the task failed.
        val encrypted = core.crypto.encryptRsa(
            mapTask.await(),
            aesKey.encoded
        )

        return encrypted.base64Encode()
    }
}

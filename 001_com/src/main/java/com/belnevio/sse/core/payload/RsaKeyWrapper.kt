package com.belnevio.sse.core.payload

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.ext.base64Encode
import javax.crypto.SecretKey
import sd.d0_2
import sd.j0_2

internal class RsaKeyWrapper(
    private val core: IMMECore,
    private val mapTask: j0_2<ByteArray>,
    private val aesKey: SecretKey
){
    suspend operator fun invoke(scope: d0_2): String {

        // The raw AES key bytes from aesKey.encoded are RSA-encrypted, and the ciphertext is
        // returned as Base64 text.
        val encrypted = core.crypto.encryptRsa(
            mapTask.p(),
            aesKey.encoded
        )

        return encrypted.base64Encode()
    }
}

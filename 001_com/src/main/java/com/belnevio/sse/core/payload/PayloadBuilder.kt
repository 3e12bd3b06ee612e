/*
 * Builds an encrypted, signed Payload from the given application objects and session metadata.
 * invoke gathers the objects, serializes them with the metadata, gzips the bytes when a stored
 * flag allows it, and AES-encrypts the result. Helper work is handed to F_2.b, and those results
 * are read with o() when the header and payload are assembled. The header holds the crypto values
 * and is hashed with SHA-256, and that hash is signed with a new RSA key whose public half travels
 * in the header.
 */
package com.belnevio.sse.core.payload

import com.belnevio.MMEUtilities
import com.belnevio.sse.core.api.Entitlements
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.sha256
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.HeaderDataCrypto
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.OpaqueObject
import com.belnevio.sse.models.Payload
import com.belnevio.sse.models.PayloadHeader
import com.belnevio.sse.models.PayloadIntegrity
import com.belnevio.sse.models.appobjectdata.GdisAppObjData
import com.belnevio.sse.models.appobjects.GdisApplicationObject

import k7.F_2
import kotlinx.coroutines.CoroutineScope

internal class PayloadBuilder(
    private val applicationObject: IApplicationObject?,
    private val applicationObjects: List<IApplicationObject>?,
    private val core: OpaqueObjectCore,
    private val sessionKey: String,
    private val logs: DisabledLogs,
    private val logKeys: List<String>,
) {
    /**
     * Order matters here: the body is hashed and encrypted before the header is built, and the
     * header is fully serialized before it is hashed and signed.
     */
    suspend operator fun invoke(scope: CoroutineScope): Payload {
        val list = mutableListOf<IApplicationObject>()
        applicationObject?.let { list.add(it) }
        // The single object goes first, then the list. If both are null or empty and GDIS is not
        // granted, the payload carries an empty list.
        applicationObjects?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }

        // The gdis object carries the cached Drm id, which may be null.
        if (core.entitlementsService.hasEntitlement(Entitlements.GDIS, false)) {
            val item = GdisApplicationObject(
                appObjectSchemaName = "gdis",
                appObjectData = GdisAppObjData(
                    core.ids[IDs.Drm].idFromCacheOrNull(),
                )
            )
            list.add(item)
        }

        val metadata = core.generateMetadata(sessionKey, logs, logKeys)

        val payload = OpaqueObject(
            applicationObjects = list,
            metadata = metadata
        )
        val message = core.serializer.serialize(payload)
        val content = message.toByteArray(Charsets.UTF_8)
        // content and bytes name the same array, so the hash below sees the pre-gzip body.
        val bytes = content

        // The hash is taken over the uncompressed body
        val bodyHashDeferred = F_2.b(scope, null, Sha256Base64Lambda(bytes, null), 3)

        // Only a stored value equal to "true", ignoring case, turns on compression. Any other
        // value sends the body uncompressed.
        val isGzip = core.storage.getString(ColorBoxes.COLORBOX_GREY, "gzipSupport").toBoolean()
        val finalData = if (isGzip) core.gzipCompress(bytes) else bytes

        // One encryptionResult feeds the IV, the ciphertext and the AES key, so all three describe
        // the same encryption.
        val encryptionResult = core.crypto.encryptAes(finalData)
        val contentIvDeferred =
            F_2.b(scope, null, IvEncodeLambda(encryptionResult, null), 3)
        val encryptedDataDeferred = F_2.b(scope, null, EncryptedDataEncodeCoroutine(encryptionResult, null), 3)

        val serviceKeyDeferred =
            F_2.b(scope, null, VerificationKeyLoader(core, null), 3)

        val servicePublicKeyHashDeferred =
            F_2.b(scope, null, PublicKeyHashCoroutine(core, null), 3)

        // AesKeyEncryptor receives the service key result object itself, together with the raw AES
        // key.
        val encryptedCeK = F_2.b(
            scope,
            null,
            AesKeyEncryptor(
                core, serviceKeyDeferred, encryptionResult.aesKey, null
            ),
            3
        )

        // The token gets a "0." prefix, so a token "ab12" becomes "0.ab12". The time comes from
        // the current clock.
        val antiReplayToken = HeaderDataAntiReplay(
            token = core.generateRandomToken().let { "0.${it}" },
            formattedDateTime = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
        )
        // A new key pair is made on every call, and its public key goes into the header so the
        // signature can be checked.
        val rsaKeyPair = core.crypto.generateRsaKeyPair("SDK_RSA_KEYS")
        val rsaPublicKeyBase64 = rsaKeyPair.publicKey.encoded.base64Encode()

        val contentHeaderData = HeaderData(
            headerDataAntiReplay = antiReplayToken,
            headerDataCrypto = HeaderDataCrypto(
                authenticationPublicKeyHashArray = arrayOf(servicePublicKeyHashDeferred.o()),
                contentPublicKey = rsaPublicKeyBase64,
                contentEncryptionKey = encryptedCeK.o(),
                contentInitializationVector = contentIvDeferred.o(),
                contentHash = bodyHashDeferred.o(),
            )
        )

        val headerjsonData = core.serializer.serialize(contentHeaderData)
        val headerjson = headerjsonData.toByteArray(Charsets.UTF_8)

        val contentHeaderBase64Deferred = F_2.b(scope, null, Base64EncodeLambda(headerjson, null), 3)
        // The header hash is signed with the freshly generated RSA key
        val contentHeaderHash = headerjson.sha256().base64Encode()
        // The signature covers the UTF-8 bytes of the base64 hash string, not the raw digest
        // bytes.
        val signature = core.crypto.signWithRsa(rsaKeyPair.privateKey, contentHeaderHash.toByteArray(Charsets.UTF_8))
            .base64Encode()
        // The gzip flag tells the receiver whether to decompress after decrypting.
        return Payload(
            header = PayloadHeader(
                contentHeader = contentHeaderBase64Deferred.o(),
                contentHeaderHash = contentHeaderHash,
                gzip = isGzip
            ),
            integrity = PayloadIntegrity(
                signature = signature
            ),
            payload = encryptedDataDeferred.o(),
        )
    }
}

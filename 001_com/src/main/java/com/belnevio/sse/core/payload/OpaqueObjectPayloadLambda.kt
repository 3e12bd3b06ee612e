/*
 * Builds an encrypted, signed request payload from a list of application objects. invoke gathers
 * the objects, wraps them with metadata in an OpaqueObject, serializes it to JSON, gzips it when
 * the stored gzipSupport flag is set, and AES-encrypts the result. The AES key is wrapped with the
 * server public key, and the header carries an anti-replay nonce and UTC timestamp, the crypto
 * fields and a hash of the uncompressed JSON. The header JSON is hashed, and that hash is
 * RSA-signed. Independent steps start as async children of the caller's scope and are awaited
 * while the header and payload are assembled.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.MMECore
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class OpaqueObjectPayloadLambda(
  private val firstObject: IApplicationObject?,
  private val appObjects: List<IApplicationObject>?,
  private val impl: OpaqueObjectImpl,
  private val metadataKey: String,
  private val logs: DisabledLogs,
  private val tags: List<String>,
  private val core: IMMECore
) {
  /**
   * Returns an error result only when gzip compression fails; the other steps report nothing
   * through the result.
   */
  suspend operator fun invoke(coroutineScope: CoroutineScope): InMobileResult<Payload> {
    val objects = mutableListOf<IApplicationObject>().apply {
      firstObject?.let {
        add(it)
      }
      // Objects keep this order: firstObject, then appObjects, then the gdis object. A null or
      // empty list adds nothing.
      if (!appObjects.isNullOrEmpty()) {
        addAll(appObjects)
      }

      // The entitlement and ids come from the MMECore.instance singleton, not from the injected
      // core. Either cached id may be null.
      if (MMECore.instance.api.hasEntitlement(Entitlements.GDIS, false)) {
        val ids = MMECore.instance.ids
        add(
          GdisApplicationObject(
            type = "gdis",
            data = GdisAppObjData(
              drmId = ids[IDs.Drm].idFromCacheOrNull(),
              gdid = ids[IDs.Gdis].idFromCacheOrNull()
            )
          )
        )
      }
    }

    val metadata = impl.generateMetadata(
      metadataKey, logs, tags
    )

    val oo = OpaqueObject(
      applicationObjects = objects,
      metaData = metadata
    )

    val ooJson = core.serializer.serialize(oo, OpaqueObject::class.java)
    val ooJsonBytes = ooJson.toByteArray()

    // Started on the uncompressed JSON bytes, before any gzip compression
    val ooHashAsync = coroutineScope.async {
      ooJsonBytes.sha256().base64Encode()
    }

    // The stored text counts as true only when it reads "true" in any case, so "TRUE" enables gzip
    // and "yes" does not.
    val gzipCompression = core.storage.getString(
      ColorBoxes.COLORBOX_GREY,
      "gzipSupport"
    ).toBoolean()

    var ooBytes = ooJsonBytes
    if (gzipCompression) {
      impl.gzipCompress(ooBytes).also {
        // The error is returned only when compression both failed and gave no result. Otherwise
        // its result replaces the JSON bytes.
        if (!it.isSuccess && it.result == null) {
          return InMobileResult(error = it.error)
        }
        ooBytes = it.result!!
      }
    }

    val adRes = core.crypto.encryptAes(ooBytes)

    val aesEncParm = coroutineScope.async {
      adRes.iv
    }

    val encOoAsync = coroutineScope.async {
      adRes.encryptedData
    }

    val aesKey = adRes.aesKey

    val serverKey = coroutineScope.async {
      core.crypto.serverPublicKey()
    }
    val serverKeyHash = coroutineScope.async {
      core.crypto.serverKeyHash()
    }
    // Wrapping waits on the serverKey child, so it starts only after that key is available.
    val encAesAsync = coroutineScope.async {
      core.crypto.wrapAesKey(serverKey.await(), aesKey)
    }

    val nonce = "0." + impl.randomString

    // Second precision in UTC, with a literal Z suffix.
    val dateTimeNow = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).run {
      timeZone = TimeZone.getTimeZone("UTC")
      format(Date())
    }

    val antiReplay = HeaderDataAntiReplay(nonce, dateTimeNow)

    val clientKeys = MMECore.instance.crypto.generateRsaKeyPair(
      "SDK_RSA_KEYS"
    )

    val clientPublicKey = clientKeys.publicKey.encoded.base64Encode()

    // The positional arguments are the server key hash, the client public key, the wrapped AES
    // key, the IV, and the hash of the uncompressed JSON.
    val headerData = HeaderDataCrypto(
      arrayOf(serverKeyHash.await()),
      clientPublicKey,
      encAesAsync.await(),
      aesEncParm.await(),
      ooHashAsync.await()
    )

    //Generate SHA256 of Header
    val headerJson = core.serializer.serialize(
      HeaderData(
        antiReplay = antiReplay,
        crypto = headerData
      ),
      HeaderData::class.java
    )

    val headerBytes = headerJson.toByteArray()

    val encodedHeader = coroutineScope.async {
      headerBytes.base64Encode()
    }

    // Hashes the same bytes that are base64-encoded into the header, so the receiver can recompute
    // the hash from the encoded header.
    val sha256Header = headerBytes.sha256().base64Encode()

    // The header hash is signed with the SDK RSA key pair generated above
    val signature = core.crypto.signWithRsa(clientKeys.privateKey, sha256Header.toByteArray()).base64Encode()

    // The gzip flag tells the receiver whether to decompress after decrypting.
    val payloadHeader = PayloadHeader(
      encodedHeader.await(),
      sha256Header,
      gzipCompression
    )

    val integrity = PayloadIntegrity(merHash = signature)

    return InMobileResult(
      true,
      Payload(
        data = encOoAsync.await(),
        header = payloadHeader,
        integrity = integrity
      )
    )
  }
}

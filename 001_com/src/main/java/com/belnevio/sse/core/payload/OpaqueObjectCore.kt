/*
 * Builds encrypted, signed request payloads for a remote server and checks and decodes the
 * server's replies. Each public generate method builds its own list of application objects and
 * passes it to generatePayload. That method adds fresh device metadata from generateMetadata,
 * serializes the body, gzips it when the stored "gzipSupport" flag is true, AES-encrypts it
 * through ICrypto and wraps the header and integrity into a Payload. handlePayload goes the other
 * way: it parses the envelope and header and gets the symmetric key from a stored broadcast key or
 * by RSA-unwrapping with the "SDK_RSA_KEYS" pair. It then decrypts, optionally gunzips, and has
 * verifyPayload check the signature, body hash and replay list before deserializing a Response.
 * State shared across calls lives in storage: handlePayload writes the gzip flag that later
 * outbound payloads read, and the replay list is rewritten on each checked non-broadcast response.
 */
package com.belnevio.sse.core.payload

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.belnevio.FlavorHelper
import com.belnevio.InMobileException
import com.belnevio.MLScoringLog
import com.belnevio.MMEUtilities
import com.belnevio.errorIM
import com.belnevio.sse.core.api.Entitlements
import com.belnevio.sse.core.api.EntitlementsService
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.bio
import com.belnevio.sse.ext.sha256
import com.belnevio.sse.ext.toHex
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.EmulatorDetection
import com.belnevio.sse.models.AndroidMessageDigest
import com.belnevio.sse.models.AndroidMessageDigestContainer
import com.belnevio.sse.models.AntiReplay
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.HeaderDataCrypto
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.Metadata
import com.belnevio.sse.models.MetadataWithSku
import com.belnevio.sse.models.ModelVersion
import com.belnevio.sse.models.NameValuePair
import com.belnevio.sse.models.Payload
import com.belnevio.sse.models.Response
import com.belnevio.sse.models.RiskModelRequestPayload
import com.belnevio.sse.models.ServerKeys
import com.belnevio.sse.models.UbaData
import com.belnevio.sse.models.appobjectdata.CustomLogAppObjData
import com.belnevio.sse.models.appobjectdata.DeltaAppObjData
import com.belnevio.sse.models.appobjectdata.InAuthenticateAppObjData
import com.belnevio.sse.models.appobjectdata.InAuthenticatePendingMessageAppObjData
import com.belnevio.sse.models.appobjectdata.InAuthenticateUniqueID
import com.belnevio.sse.models.appobjectdata.RegistrationAppObjData
import com.belnevio.sse.models.appobjectdata.SigFileAppObjData
import com.belnevio.sse.models.appobjects.AmdApplicationObject
import com.belnevio.sse.models.appobjects.ApplicationObject
import com.belnevio.sse.models.appobjects.CustomApplicationObject
import com.belnevio.sse.models.appobjects.LogsApplicationObject
import com.belnevio.sse.models.appobjects.UbaApplicationObject
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.ApiStats
import com.belnevio.sse.utilities.OperatingSystemInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.text.Charsets
import textcodec.ClassNameSeed
import textcodec.LegacyClassMask
import textcodec.LegacyClassSeed
import textcodec.MethodNameSeed
import textcodec.StringDecoder

/**
 * Core payload pipeline for Opaque Object generation and response handling.
 *
 * Responsibilities:
 * - Generates SDK-defined payloads (request forms + logs)
 * - Handles inbound payloads from the Opaque Object Server:
 *   - Parses JSON envelope
 *   - Verifies signatures and integrity (hash)
 *   - Enforces anti-replay rules (if enabled)
 *   - Decrypts using RSA and AES
 *   - Decompresses GZIP if requested
 */
internal class OpaqueObjectCore(
    internal val context: Context,
    internal val crypto: ICrypto,
    internal val serializer: JsonSerializationService,
    internal val storage: SecurePreferencesImpl,
    internal val ids: DeviceIdRepository,
    internal val dataManager: DataManager,
    internal val entitlementsService: EntitlementsService,

    ) {

    /**
     * Builds the metadata block attached to every outbound payload. Emulator detection runs in a
     * child coroutine while cached device IDs are collected. When a stored installer value exists,
     * the result is a MetadataWithSku with that value as appId; otherwise it is a plain Metadata
     * with the same remaining fields. Absent optional IDs are left out, not sent as nulls.
     */
    private suspend fun generateMetadata(
        transactionId: String? = null,
        instructionSetImpact: DisabledLogs? = null,
        mlPayload: List<String>? = null,
    ): Metadata = coroutineScope {
        // Started first so emulator detection overlaps the storage and ID-cache reads below; it is
        // awaited before the device arrays are built.
        val emulatorInfoDeferred = async { EmulatorDetection.getEmulatorData(context) }

        // Treats null, blank and the literal text "null" alike as missing, so a stored serialized
        // null never becomes an appId.
        val storedInstallerSku = storage.getPlainText("", null)
            .takeUnless { it == null || it == "null" || it.isBlank() }

        // Each optional ID becomes a pair only when idFromCacheOrNull returns a value, and
        // filterNotNull drops the null slots later. The resilient ID uses idFromCache and is
        // always present.
        val deviceIdPairs = listOf<NameValuePair?>(
            ids.get(IDs.Android)
                .idFromCacheOrNull()
                ?.let { NameValuePair(name = "androidID", value = it) },
            ids.get(IDs.Gsf)
                .idFromCacheOrNull()
                ?.let { NameValuePair(name = "", value = it) },
            ids.get(IDs.Advertising)
                .idFromCacheOrNull()
                ?.let { NameValuePair(name = "", value = it) },
            ids.get(IDs.Anomaly)
                .idFromCacheOrNull()
                ?.let { NameValuePair(name = "anomaly_id_1", value = it) },
            ids.get(IDs.Drm)
                .idFromCacheOrNull()
                ?.let { NameValuePair(name = "device_id_1", value = it) },
            NameValuePair(name = "resilientID", value = ids.get(IDs.Resilient).idFromCache())
        )

        // Suspends here until the emulator check finishes, because its score and name are needed
        // by both metadata variants.
        val resolvedEmulator = emulatorInfoDeferred.await()

        // Device facts come straight from Build. The "device_type" entry carries Build.ID, and
        // "architecture" takes the first entry of SUPPORTED_ABIS, which is the device's preferred
        // ABI.
        val deviceDetails = arrayOf(
            NameValuePair(name = "api_level", value = Build.VERSION.SDK_INT.toString()),
            NameValuePair(name = "manufacturer", value = Build.MANUFACTURER),
            NameValuePair(
                name = "",
                value = OperatingSystemInfo.customRomScan(appContext = context)
            ),
            NameValuePair(name = "model", value = Build.MODEL),
            NameValuePair(name = "device_type", value = Build.ID),
            NameValuePair(name = "architecture", value = Build.SUPPORTED_ABIS[0])
        )

        // Stored API usage statistics travel with every payload's metadata.
        val metaDataApiUsage: List<NameValuePair> = ApiStats.getStoredApiStats(storage)

        // The installer value picks the variant: a value such as "store-x" produces
        // MetadataWithSku(appId = "store-x", ...), while a missing value falls through the elvis
        // operator to plain Metadata.
        val finalMetadata: Metadata = storedInstallerSku?.let { installerSku ->
            MetadataWithSku(
                appId = installerSku,
                build_protection = "ARXAN",
                emulator_score = resolvedEmulator.emulatorScore,
                emulator_name = resolvedEmulator.emulatorName,
                sdk_version = sdkVersion,
                pid = deviceIdPairs.filterNotNull().toTypedArray(),
                device_info = deviceDetails,
                transactionId = transactionId,
                instructionSetImpact = instructionSetImpact,
                localLogConfig = mlPayload,
                apiStats = metaDataApiUsage
            )
        } ?: Metadata(
            build_protection = "ARXAN",
            emulator_score = resolvedEmulator.emulatorScore,
            emulator_name = resolvedEmulator.emulatorName,
            sdk_version = sdkVersion,
            pid = deviceIdPairs.filterNotNull().toTypedArray(),
            device_info = deviceDetails,
            transactionId = transactionId,
            instructionSetImpact = instructionSetImpact,
            localLogConfig = mlPayload,
            apiStats = metaDataApiUsage
        )

        // Last expression of coroutineScope, returned only after all child coroutines have
        // finished.
        finalMetadata
    }

    /**
     * Checks replay protection metadata inside the message.
     * If the SDK has replay detection enabled, this enforces:
     * - messageId structure
     * - expiration time check
     * - duplicate message ID rejection
     */
    private fun runReplayDetection(headerDataAntiReplay: HeaderDataAntiReplay) {
        // Extracts replay metadata and validates against SDK storage and time thresholds
        val messageId = headerDataAntiReplay.messageId
        // The message ID is read as dot-separated parts, with an integer in the first part. A
        // non-numeric first part throws NumberFormatException, and handlePayload turns that into
        // code 8010.
        val messageVersion = messageId.split(".")[0].toInt()
        // A negative version number is rejected with code 8005. errorIM never returns, as its use
        // as an expression of type ByteArray in gzipCompress shows.
        if (messageVersion < 0) {
            errorIM(tag = "INVALID_OPAQUE_OBJECT", code = "8005", "Message version outdated")
        }
        // The threshold is in milliseconds. The default of 43200000 equals 12 hours, and a stored
        // value that isn't numeric throws, which also ends up as 8010.
        val replayDetectionThreshold =
            storage.getString(
                ColorBoxes.COLORBOX_BLACK,
                "replayDetectionThreshold"
            )?.toInt() ?: 43200000

        // Age is measured from the header's timestamp to the device clock. With the 12-hour
        // default, a message stamped 13 hours ago has age 46800000, which is at least 43200000, so
        // it gets 8006. A timestamp in the future gives a negative age and passes.
        val responseTimeEpoch = MMEUtilities.getEpochFromDateTime(headerDataAntiReplay.time)
        val messageAge = System.currentTimeMillis() - responseTimeEpoch
        if (messageAge >= replayDetectionThreshold) {
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8006",
                why = "Message expired"
            )
        }

        // A TypeToken keeps the generic element type that erasure would otherwise drop, so entries
        // come back as AntiReplay rather than raw maps.
        val typeToken = object : TypeToken<ArrayDeque<AntiReplay>>() {}.type
        val replayListJson = storage.getString(
            ColorBoxes.COLORBOX_BLACK,
            "replayDetectionList"
        )
        // A missing stored list, or one that fails to deserialize to null, counts as empty, so the
        // first protected message always passes the duplicate check.
        val currentReplayDetectionList = if (replayListJson != null) {
            serializer.deserialize<ArrayDeque<AntiReplay>>(
                replayListJson,
                typeToken
            ) ?: emptyList()
        } else {
            emptyList()
        }
        // The second dot-separated part is the ID that is compared and stored. A message ID with
        // no dot throws IndexOutOfBoundsException, which becomes 8010.
        val uniqueMessageId = messageId.split(".")[1]
        // A match throws 8007 before the stored list is rewritten, so a rejected duplicate leaves
        // storage unchanged.
        if (currentReplayDetectionList.isNotEmpty()) {
            for (threshold in currentReplayDetectionList) {
                if (threshold.messageId == uniqueMessageId) {
                    errorIM(
                        tag = "INVALID_OPAQUE_OBJECT",
                        code = "8007",
                        why = "Duplicate message ID"
                    )
                }
            }
        }
        // Drops expired entries until the first one still inside the threshold
        var haveValidMsg = false
        // Once one entry is younger than the threshold, every later entry is kept, whatever its
        // age; the pruning relies on entries having been appended oldest first. For example, with
        // a 12-hour threshold and entries aged 14h, 11h and 13h, only the first is dropped.
        val currentList = currentReplayDetectionList.filter {
            if (haveValidMsg || (System.currentTimeMillis() - it.messageTs) < (replayDetectionThreshold)) {
                haveValidMsg = true
                return@filter true
            } else {
                return@filter false
            }
        }.toMutableList()
        // The new ID is stored with the server's timestamp rather than the local time, and the
        // pruning above compares that timestamp with the device clock.
        currentList.add(AntiReplay(uniqueMessageId, responseTimeEpoch))
        val serializedCurrentList = serializer.serialize(currentList)
        // Persisting here makes the accepted ID visible to the next call's duplicate check.
        storage.putString(ColorBoxes.COLORBOX_BLACK, "replayDetectionList", serializedCurrentList)
    }

    /**
     * Executes snapshots and returns a map of their packaged outputs.
     */
    internal suspend fun generateSnapshots(snapshots: List<Snapshots>): Map<String, List<*>> {
        // The snapshot list passes through FlavorHelper.handleDisclosures before any collection
        // starts.
        val disclosedSnapshots = FlavorHelper.handleDisclosures(snapshots)
        return coroutineScope {
            // Running inside coroutineScope means every child coroutine the collector starts must
            // finish before the map is returned.
            CollectSnapshotsSuspend(disclosedSnapshots, this@OpaqueObjectCore)(this)
        }
    }

    /**
     * Generates the Android digest IApplicationObject.
     */
    internal fun generateAndroidMessageDigestAppObj(): IApplicationObject {
        // This package name is used both to look up package info and as the name in the resulting
        // digest entry.
        val pkgName = context.packageName

        // 1) Version code
        val versionCode = try {
            // Two branches are needed because the PackageInfoFlags overload of getPackageInfo
            // exists only from API 33; older releases take an int flags argument. In both branches
            // the PackageManager is obtained through a class and method resolved reflectively from
            // StringDecoder output.
            val sdk = Build.VERSION.SDK_INT
            val pInfo = if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                val getPm = Class.forName(
                    StringDecoder.decodeTwoKeys(
                        "",
                        (ClassNameSeed.value() xor 0x8b206e1d.toInt()).toChar(),
                        (ClassNameSeed.value() xor 0x8b206e22.toInt()).toChar()
                    )
                ).getMethod(
                    StringDecoder.decodeTwoKeys(
                        "",
                        (MethodNameSeed.value() xor 0x63e398a3).toChar(),
                        (MethodNameSeed.value() xor 0x63e3985b).toChar()
                    )
                )
                // Unwrapping InvocationTargetException rethrows the real cause. A
                // NameNotFoundException therefore reaches the matching catch below instead of
                // being logged as a generic failure.
                val pmReal = (try {
                    getPm.invoke(this.context)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }) as PackageManager
                pmReal.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0))
            } else {
                val getPm = Class.forName(
                    StringDecoder.decodeThreeKeys(
                        "",
                        (LegacyClassSeed.value() xor 0x137752e2).toChar(),
                        (LegacyClassMask.value() xor 0xf885e5f9.toInt()).toChar(),
                        (ClassNameSeed.value() xor 0x8b206e25.toInt()).toChar()
                    )
                ).getMethod(
                    StringDecoder.decodeTwoKeys(
                        "",
                        (MethodNameSeed.value() xor 0x63e398fe).toChar(),
                        (MethodNameSeed.value() xor 0x63e39851).toChar()
                    )
                )
                // Same unwrapping as the API 33 branch, so both paths hand the outer catches the
                // same kinds of exception.
                val pmReal = (try {
                    getPm.invoke(this.context)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }) as PackageManager
                pmReal.getPackageInfo(pkgName, 0)
            }
            // longVersionCode exists from API 28 (P); older devices fall back to the deprecated
            // int versionCode.
            @Suppress("DEPRECATION")
            if (sdk >= Build.VERSION_CODES.P) pInfo.longVersionCode.toString()
            else pInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package yields null quietly, while any other failure is logged through bio
            // first. Either way the check below rejects the result.
            null
        } catch (e: Exception) {
            e.bio(); null
        }

        // A null or empty version code stops digest generation with code 25294, so an
        // AndroidMessageDigest is never built without one.
        if (versionCode.isNullOrEmpty()) {
            errorIM(
                tag = "ERROR_GENERATING_OBJECT",
                code = "25294",
                why = "Failed to parse collection payload"
            )
        }

        // 2) SHA-256 of base.apk
        val baseApk = try {
            // sourceDir is the path of the installed base APK, and that file is the one hashed
            // below.
            context.applicationInfo.sourceDir
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: Exception) {
            e.bio(); null
        }

        // The whole APK is read into memory and hashed as lowercase-hex SHA-256. A missing file
        // gives an empty hash string; a read failure gives null, which leaves the digests list
        // empty.
        val selfHash = baseApk?.let {
            try {
                val file = File(it)
                if (!file.exists()) "" else {
                    file.readBytes().sha256().toHex()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: Exception) {
                e.bio(); null
            }
        }

        // digests has one element when a hash string was produced and none when hashing returned
        // null.
        val digest = AndroidMessageDigest(
            name = pkgName,
            versionCode = versionCode,
            digests = selfHash?.let { listOf(it) } ?: emptyList()
        )

        // The container always describes exactly one package: the app itself.
        return AmdApplicationObject(
            type = "android_message_digest",
            data = AndroidMessageDigestContainer(packages = listOf(digest))
        )
    }

    /**
     * Builds a risk model request object for models whose local version differs from the remote one.
     */
    private fun generateRiskModelRequestPayload(): ApplicationObject? {
        // The stored "modelVersion" JSON maps keys to ModelVersion entries holding a local version
        // and a remoteVersion. A missing entry counts as an empty map.
        val riskModelStr = storage.getPlainText("modelVersion")
        val modelVersions: Map<String, ModelVersion> = if (riskModelStr != null) {
            val type = object : TypeToken<Map<String, ModelVersion>>() {}.type
            serializer.deserialize<Map<String, ModelVersion>>(riskModelStr, type)
        } else {
            mutableMapOf()
        }

        // Only entries whose version differs from remoteVersion are requested. For example, {a: 1
        // vs 2, b: 3 vs 3} yields only a's id.
        val riskIds = modelVersions.values
            .filter { modelEntry -> modelEntry.version != modelEntry.remoteVersion }
            .map { modelEntry -> modelEntry.id }

        // Returns null when every model is current, so generateListRequestPayload adds nothing for
        // models.
        return if (riskIds.isNotEmpty()) {
            ApplicationObject(
                type = "mobile_risk_model_request",
                data = RiskModelRequestPayload(
                    objectType = "model",
                    riskModelIds = riskIds
                )
            )
        } else {
            null
        }
    }

    /**
     * GZIP compresses a byte array.
     */
    private fun gzipCompress(data: ByteArray): ByteArray {
        // The inner use closes the GZIPOutputStream, which writes the gzip trailer, before
        // toByteArray is read. Reading the buffer before that close would give an incomplete
        // stream. Any failure is logged and reported as 8003.
        return try {
            ByteArrayOutputStream().use { out ->
                GZIPOutputStream(out).use { it.write(data, 0, data.size) }
                out.toByteArray()
            }
        } catch (e: Exception) {
            Bio.e("GZIP_COMPRESS_ERROR", e)
            errorIM(
                tag = "ERROR_GENERATING_OBJECT",
                code = "8003",
                why = "Failed to generate payload"
            )
        }
    }

    /**
     * Generates a random alphanumeric token of length 16.
     */
    internal fun generateRandomToken(): String {
        // The alphabet has 62 characters, so mask is 61. Each byte, sign-extended to Int, is ANDed
        // with 61, which keeps the index within 0..61. For example, byte 0xFF is -1, and -1 and 61
        // is 61, giving '9'. Sixteen random bytes give a 16-character token.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()
        val randomBytes = ByteArray(16)
        random.nextBytes(randomBytes)
        val mask = allowedChars.size - 1
        return randomBytes.map { b -> allowedChars[mask and b.toInt()] }.joinToString("")
    }

    /**
     * Core payload construction function.
     *
     * Bundles the application objects together with the metadata into a body,
     * optionally gzips it and wraps it into an encrypted and signed Payload.
     */
    private suspend fun generatePayload(
        appObject: IApplicationObject? = null,
        list: List<IApplicationObject>? = null,
        transactionId: String? = null,
        instructionSetImpact: DisabledLogs? = null,
        mlPayLoad: List<String>? = null,
    ): Payload = coroutineScope {
        // Metadata is rebuilt for every payload, so each request carries fresh emulator data,
        // cached IDs and API statistics.
        val metadata: Metadata = generateMetadata(
            transactionId = transactionId,
            instructionSetImpact = instructionSetImpact,
            mlPayload = mlPayLoad,
        )
        // A single appObject takes priority over the list. With no appObject, a null list becomes
        // an empty objects list, so the body is never missing.
        val body: AppObjectBody = when {
            appObject != null -> AppObjectBody(appObject = appObject, metadata = metadata)
            else -> ListApplicationObject(
                objects = list.orEmpty().toMutableList(),
                metadata = metadata,
            )
        }

        val serializedBody: String = serializer.serialize(body)
        // Kotlin's toByteArray defaults to UTF-8, the same charset handlePayload uses to read
        // inbound bytes.
        val bodyBytes = serializedBody.toByteArray()

        // The flag defaults to "false" and is rewritten by handlePayload from each decrypted
        // response's gzip header, so outbound compression follows the last server reply. toBoolean
        // yields true only for "true", ignoring case.
        val gzipBio: Boolean = storage.getString(ColorBoxes.COLORBOX_GREY, "gzipSupport", "false")!!.toBoolean()

        val payloadBytes: ByteArray

        if (gzipBio) {
            payloadBytes = gzipCompress(bodyBytes)
        } else {
            payloadBytes = bodyBytes
        }
        // The body hash is taken over the bytes actually encrypted, meaning the compressed bytes
        // when gzip is on.
        val encryptedBody = crypto.encryptAes(payloadBytes)
        // The header receives the encryption result, the base64 SHA-256 of those bytes and the
        // gzip flag, so the receiver knows whether to decompress.
        val header = crypto.generateHeader(encryptedBody, payloadBytes.sha256().base64Encode(), gzipBio)

        val headerString = serializer.serialize(header)
        // Integrity is computed over this exact serialized header text, so the header object must
        // not change after this point or the two would disagree.
        val integrity = crypto.generateIntegrity(headerString.toByteArray())

        Payload(
            encryptedBody = encryptedBody.encryptedData.base64Encode(),
            header = header,
            integrity = integrity
        )
    }

    /**
     * Generates a registration enrollment payload and associated logs.
     *
     * Includes:
     * - Copy of user-provided custom log
     * - SDK registration object with public key, SDK version and device IDs
     * - Optional InAuthenticate enrollment if entitlement is active
     */
    suspend fun generateRegistrationPayload(
        customLogs: Map<String, String>?,
        notificationToken: String?

    ): Payload = coroutineScope {
        // Builds the registration payload with public key, app details, InAuthenticate entitlement if requested
        val appObjectList = ArrayList<IApplicationObject>()
        // The token and app-source lookups run as child coroutines while the ID list and RSA key
        // pair are prepared, and are awaited just before the registration object is built.
        val uniqueTokenAsync = async { generateRandomToken() }
        val appSourceAsync = async { FlavorHelper.getAppSource(context = context) }

        // Registration sends the Android, Gsf, Advertising, Anomaly and Resilient IDs, but not the
        // DRM ID that metadata includes. Absent IDs are filtered out below.
        val idsAppObjectList = listOf(
            ids.get(IDs.Android).idFromCacheOrNull()?.let { NameValuePair(name = "androidID", value = it) },
            ids.get(IDs.Gsf).idFromCacheOrNull()?.let { NameValuePair(name = "", value = it) },
            ids.get(IDs.Advertising).idFromCacheOrNull()?.let { NameValuePair(name = "", value = it) },
            ids.get(IDs.Anomaly).idFromCacheOrNull()?.let { NameValuePair(name = "anomaly_id_1", value = it) },
            NameValuePair(name = "resilientID", value = ids.get(IDs.Resilient).idFromCache())
        )

        // handlePayload asks for the same "SDK_RSA_KEYS" pair to unwrap symmetric keys. The public
        // half is sent as both the signing and the encryption key.
        val rsaKeyPair = crypto.generateRsaKeyPair("SDK_RSA_KEYS")
        val publicKey = rsaKeyPair.publicKey.encoded.base64Encode()
        val uniqueToken = uniqueTokenAsync.await()
        val appSource = appSourceAsync.await()

        val registrationRequest = ApplicationObject(
            type = "registration_request",
            data = RegistrationAppObjData(
                publicSigningKey = publicKey,
                publicEncryptionKey = publicKey,
                iaId3 = uniqueToken,
                broadcastSupported = true,
                supportsRegResponse = true,
                sdkVersion = sdkVersion,
                appSource = appSource,
                requireSiglist = true,
                pid = idsAppObjectList.filterNotNull().toTypedArray()
            )
        )

        // A custom log, when given, is added before the registration object, so the list order is
        // custom_event, registration_request, then the optional enrollment.
        customLogs?.let {
            val timeStamp =
                MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
            val customLogAppObjData =
                CustomLogAppObjData(
                    occurredAt = timeStamp,
                    vars = it
                )
            appObjectList.add(
                CustomApplicationObject(
                    type = "custom_event",
                    data = customLogAppObjData
                )
            )
        }

        appObjectList.add(registrationRequest)

        if (entitlementsService.hasEntitlement(
                entitlement = Entitlements.INAUTHENTICATE
            )
        ) {
            // Without a notification token, the literal "deviceToken" is sent, so the enrollment
            // object always carries a value.
            val deviceToken = notificationToken ?: "deviceToken"
            val inAuthObjData = InAuthenticateAppObjData(deviceToken = deviceToken)
            val inAuthData = ApplicationObject(
                type = "inauthenticate_enrollment",
                data = inAuthObjData
            )
            appObjectList.add(inAuthData)
        }

        // The list path is used, so the body is a ListApplicationObject that carries metadata with
        // no transaction ID.
        return@coroutineScope generatePayload(list = appObjectList)
    }

    /**
     * Generates a log payload for telemetry and disclosures.
     *
     * This collects:
     * - snapshots (via disclosures)
     * - optional digest container
     * - optional custom log
     */
    suspend fun generateLogPayload(
        snapshots: List<Snapshots>,
        includeAndroidMessageDigest: Boolean,
        customLog: Map<String, String>? = null,
        transactionId: String? = null,
        instructionSetImpact: DisabledLogs? = null,
        mlPayload: MLScoringLog? = null,

        ): Payload {
        // Timing starts before digest generation and snapshot collection, so logCollectionTime
        // covers both.
        val appObjectList = ArrayList<IApplicationObject>()
        var digestDeferred: Deferred<IApplicationObject>? = null
        val start = System.currentTimeMillis()
        if (androidMessageDigestRequested(includeAndroidMessageDigest)) {
            // Starts building the digest object; it is awaited once the logs are assembled
            coroutineScope {
                // coroutineScope returns only after its children complete, so the digest is
                // finished before snapshot collection begins and the later await just returns the
                // stored result.
                digestDeferred = async { generateAndroidMessageDigestAppObj() }
            }
        }
        val generatedSnapshots = generateSnapshots(snapshots)

        val timeString = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
        val end = System.currentTimeMillis()
        // Milliseconds are converted to seconds as a Float; for example, 2500 ms becomes 2.5.
        val elapsedTime = ((end - start).toFloat() / 1000.0F)

        customLog?.let {
            val customLogData = CustomLogAppObjData(
                occurredAt = timeString,
                vars = it
            )
            val customAppObject = CustomApplicationObject(
                type = "custom_event",
                data = customLogData
            )
            appObjectList.add(customAppObject)
        }

        // The logs object's iaId3 is the cached Gsf ID and may be null when none is cached.
        val gsfId = ids.get(IDs.Gsf).idFromCacheOrNull()
        val logs = LogsApplicationObject(
            data = generatedSnapshots,
            transactionId = transactionId,
            checkedAt = timeString,
            sdkVersion = sdkVersion,
            iaId3 = gsfId,
            logCollectionTime = elapsedTime,
        )
        appObjectList.add(logs)
        // The snapshots' clientLogName values, plus "android_message_digest" when requested, reach
        // generatePayload as mlPayLoad and end up as the metadata's localLogConfig.
        val listOfNames = snapshots
            .map { it.clientLogName }
            .toMutableList()
        if (includeAndroidMessageDigest) {
            listOfNames.add("android_message_digest")
            // The non-null assertion holds because the same flag, passed unchanged through
            // androidMessageDigestRequested, decided at the start whether the deferred was
            // created.
            appObjectList.add(digestDeferred!!.await())
        }
        return generatePayload(
            list = appObjectList,
            transactionId = transactionId,
            instructionSetImpact = instructionSetImpact,
            mlPayLoad = listOfNames,
        )
    }

    private fun androidMessageDigestRequested(includeAndroidMessageDigest: Boolean): Boolean =
        includeAndroidMessageDigest

    suspend fun generateDeltaRequestPayload(
        requestList: List<String>,
        fromVersion: String,
        toVersion: String?
    ): Payload {
        val appObjectList = ArrayList<IApplicationObject>()
        for (objectType in requestList) {
            // Request names map to server type names, and unknown names still produce an object
            // with an empty type. For example, ["MW_SIG", "x"] yields two request_delta objects,
            // typed "MalwareSigfile" and "".
            val apiType = when (objectType) {
                "MW_SIG", "malware" -> "MalwareSigfile"
                "ROOT_SIG", "root" -> "root"
                "LOG_CONFIG" -> "log_config"
                else -> ""
            }
            val newAppObjData = DeltaAppObjData(
                type = apiType,
                fromVersion = fromVersion,
                toVersion = toVersion,
            )
            val newAppObject = ApplicationObject(
                type = "request_delta",
                data = newAppObjData
            )
            appObjectList.add(newAppObject)

        }
        val generatedPayload = generatePayload(list = appObjectList)

        return generatedPayload
    }

    /**
     * Generates a request payload to fetch signature files or risk models.
     *
     * Uses the modelVersion map in storage to determine which models are outdated.
     */
    suspend fun generateListRequestPayload(
        requestList: List<String>,
        version: String?,
    ): Payload {
        // Unlike the delta request, unknown names are dropped here. This includes "model", which
        // is handled separately below.
        val apiObjectType = requestList.map<String, String?> {
            when (it) {
                "MW_SIG", "malware" -> "malware"
                "ROOT_SIG", "root" -> "root"
                "LOG_CONFIG" -> "log_config"
                else -> null
            }
        }.filterNotNull()

        val appObjectList = ArrayList<IApplicationObject>()

        for (objectType in apiObjectType) {

            // version is attached only when exactly one name was requested, counted before
            // filtering. ["root"] sends the version, while ["root", "model"] sends none.
            val newAppObjData = SigFileAppObjData(
                type = objectType,
                version = if (requestList.size == 1) version else null,
            )
            val newAppObject = ApplicationObject(
                type = "request",
                data = newAppObjData
            )
            appObjectList.add(newAppObject)

        }
        val generatedObject = appObjectList.toMutableList()

        // Models need their own object type, and generateRiskModelRequestPayload returns one only
        // when a stored model is out of date.
        if (requestList.contains("model")) {//ensures that risk model request object is not sent if the model is unchanged
            val riskModelRequestObj = this@OpaqueObjectCore.generateRiskModelRequestPayload()
            riskModelRequestObj?.let { generatedObject.add(it) }
        }

        val generatedPayload = generatePayload(list = generatedObject)

        return generatedPayload
    }

    /**
     * Generates a payload carrying the given UBA data.
     */
    suspend fun generateUbaPayload(payload: String): Payload {
        // Gson's JsonParser throws on malformed JSON, and the exception propagates out of this
        // function before any payload is built.
        val unstructuredUBA = JsonParser.parseString(payload)

        val ubaObject = UbaData(payload = unstructuredUBA)
        val apiRequestObjectList = listOf(
            UbaApplicationObject(
                type = "",
                data = ubaObject
            )
        )
        val generatedPayload = generatePayload(list = apiRequestObjectList)
        return generatedPayload
    }


    suspend fun generateCustomerResponsePayload(
        confirmationId: String?,
        response: String?,
        eventId: String?,
        priority: String?,
    ): Payload {
        // The four caller values go into a single acknowledgement object, which generatePayload
        // sends through its single-object path.
        val data = InAuthenticateAppObjData(
            confirmationId = confirmationId,
            response = response,
            priority = priority,
            eventId = eventId,
        )
        val appObject = ApplicationObject(
            type = "acknowledge_inauthenticate_message",
            data = data,
        )
        val generatedPayload = generatePayload(appObject = appObject)

        return generatedPayload
    }

    /**
     * Generates a payload used to update the InAuthenticate device token
     * after initial enrollment.
     */
    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): Payload {
        // Builds payload to update InAuthenticate device token ("deviceToken" is used if null)
        val token = if (deviceToken == null) "deviceToken" else deviceToken
        val data =
            InAuthenticateAppObjData(deviceToken = token)
        val appObject = ApplicationObject(
            type = "update_inauthenticate_enrollment",
            data = data,
        )
        return generatePayload(appObject = appObject)
    }

    /**
     * Generates the payload used to poll for InAuthenticate pending authentications.
     * Can be sent with or without a uniqueId.
     */
    suspend fun generatePendingMessagesRequest(uID: String?): Payload {
        // Builds payload to retrieve InAuthenticate pending messages. Optionally filtered by uniqueId.
        val appObject = uID?.let {
            // With a uID, the request carries it wrapped in InAuthenticateUniqueID; without one, a
            // default-constructed object is sent.
            InAuthenticatePendingMessageAppObjData(
                data = InAuthenticateUniqueID(it)
            )
        } ?: InAuthenticatePendingMessageAppObjData()
        return generatePayload(appObject = appObject)
    }

    /**
     * Generates a payload that signals app unregistration.
     */
    suspend fun generateUnregisterPayload(): Payload {
        // Builds simple "unregister" payload with no attributes
        val appObject = ApplicationObject(
            type = "unregister"
        )
        return generatePayload(appObject = appObject)
    }

    /**
     * Handles a server response from the Opaque Object Server.
     *
     * Steps:
     * - Parse payload and header
     * - Decrypt content via AES using a broadcast key or an RSA-decrypted key
     * - GZIP decompress if requested
     * - Verify integrity via hash and RSA signature
     * - Check replay protection, if enabled
     * - Deserialize final JSON to Response object
     */
    fun handlePayload(opaqueObject: ByteArray): Response {
        // Processes inbound Opaque Object:
        // - Verifies signature, hash, and optional replay challenge
        // - Decrypts the AES key and decrypts the payload
        // - Optionally decompresses GZIP and deserializes to Response model

        val responseString = String(opaqueObject, charset = Charsets.UTF_8)

        // A quick text check rejects anything that cannot be an envelope with code 8000, before
        // any JSON parsing. The full response text goes into the error message.
        if (!responseString.contains("encryptedBody")) {
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8000",
                why = "Invalid response: $responseString"
            )
        }

        // Everything from parsing to deserialization runs inside this try, so any
        // non-InMobileException failure ends up as code 8010.
        try {
            // Parse the outer payload structure
            val payload: Payload = serializer.deserialize<Payload>(
                json = responseString,
                type = Payload::class.java
            )

            // Extract and parse the header data (Base64 encoded)
            val headerData: HeaderData = serializer.deserialize<HeaderData>(
                json = String(payload.header.data.base64Decode()),
                type = HeaderData::class.java
            )

            // Get the stored server keys for signature verification
            val pubKey = storage.getPlainText("")!!

            // Determine which symmetric key to use based on message type
            var symKey: ByteArray? = null
            // A stored broadcast key is used only when the header marks the message as broadcast
            // and names a key. The stored bytes are UTF-8 base64 text, decoded here to the raw AES
            // key. If no key is found, symKey stays null and the RSA path below runs.
            if (headerData.headerDataCrypto.broadcastMessage && headerData.headerDataCrypto.broadcastKey != null) {
                // Broadcast messages use a pre-established key
                symKey = storage.getBytes(ColorBoxes.COLORBOX_BLACK, headerData.headerDataCrypto.broadcastKey)
                    ?.let {
                        String(it, Charsets.UTF_8)
                            .base64Decode()
                    }
            }
            if (symKey == null) {
                // Otherwise the symmetric key is wrapped with the SDK's RSA key
                val wrappedSymKey = headerData.headerDataCrypto.wrappedSymEnckey
                // A missing wrapped key ends with 8009. Because errorIM never returns,
                // wrappedSymKey is smart-cast to non-null below.
                if (wrappedSymKey == null) {
                    errorIM(
                        tag = "INVALID_OPAQUE_OBJECT",
                        code = "8009",
                        why = "Invalid response - missing key"
                    )
                }

                // Decrypt the symmetric key using SDK's private key
                val pair = crypto.generateRsaKeyPair("SDK_RSA_KEYS")
                // The symmetric key is unwrapped with the private half of the pair whose public
                // key was sent at registration.
                symKey = crypto.decryptRsa(
                    key = pair.privateKey,
                    data = wrappedSymKey.base64Decode()
                )
            }

            // Create AES secret key from decrypted bytes
            val sk = SecretKeySpec(
                symKey,
                /* offset = */ 0,
                /* len = */ symKey.size,
                /* algorithm = */ "AES"
            )

            // Decrypt the message body using AES

            val iv = headerData.headerDataCrypto.iv.base64Decode()
            // The IV comes from the header and the ciphertext from the base64 body; both have to
            // match what the sender used.
            val decryptedBodyBytes =
                crypto.decryptAes(secretKey = sk, iv = iv, data = payload.encryptedBody.base64Decode())

            // Optional GZIP decompression
            val gzipEnabled = payload.header.gzip
            // Decompression follows the response header's own gzip flag, not the stored flag.
            val finalBytes = if (gzipEnabled)
                gzipDecompress(decryptedBodyBytes)
            else
                decryptedBodyBytes
            // The flag is written after decryption but before verification, so it follows this
            // response's header even if verification below rejects it.
            storage.putString(ColorBoxes.COLORBOX_GREY, "gzipSupport", gzipEnabled.toString())

            // Verify signature and perform replay detection if enabled
            verifyPayload(pubKey, finalBytes, headerData, payload)

            // Parse final decrypted content into Response model
            val response = serializer.deserialize<Response>(
                json = String(finalBytes),
                type = Response::class.java
            )

            // Only a response that passed decryption, verification and deserialization reaches the
            // caller.
            return response
        } catch (e: InMobileException) {
            // An InMobileException is rethrown unchanged, so codes carried by one (for example
            // 8001, 8002 or 8007) reach the caller. Any other exception is turned into 8010 below.
            throw e
        } catch (e: Exception) {
            // Uses the exception message when there is one and falls back to toString, so the
            // error text is never empty.
            val why = e.message ?: e.toString()
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8010",
                why = "Invalid payload: $why"
            )
        }
    }

    /**
     * Verifies digital signature and integrity hash of the incoming payload.
     * Also triggers replay detection if enabled in config.
     */
    private fun verifyPayload(
        serverKeys: String,
        finalBytes: ByteArray,
        headerData: HeaderData,
        payload: Payload
    ) {
        // Extract the server signing public key from the stored server keys
        val serverSrcPubKey: ServerKeys =
            serializer.deserialize(serverKeys, ServerKeys::class.java)
        // The stored server-keys JSON holds the signing public key as base64, decoded here for the
        // RSA check.
        val pubKey = serverSrcPubKey.signingPubKey.base64Decode()

        // Verify header signature using server public key
        val dataToVerify = payload.header.digest.toByteArray(Charsets.UTF_8)
        // The signature covers the header's digest string, not the body; the body is bound
        // separately by the hash comparison below.
        val signatureData = payload.integrity.signature.base64Decode()

        // Verify the digital signature using RSA
        val verified = crypto.verifyOpaqueObjectSignature(pubKey, dataToVerify, signatureData)

        if (!verified) {
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8001",
                why = "Invalid payload"
            )
        }

        // Verify message integrity by comparing SHA-256 hash
        val receivedHash = finalBytes.sha256().base64Encode()
        // The hash is taken over the decompressed bytes and compared as base64 SHA-256 with the
        // header's bodyMd. Any difference gives 8002.
        if (headerData.headerDataCrypto.bodyMd != receivedHash) {
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8002",
                why = "Invalid payload"
            )
        }

        // Only a verified message reaches replay detection, which records its message ID
        val replayDetectionStatus =
            storage.getString(ColorBoxes.COLORBOX_BLACK, "replayDetectionStatus")
                .let { if (it.isNullOrBlank()) "enable" else it }

        // Replay detection is on when the setting is missing or blank, and only the exact value
        // "enable" runs it. Broadcast messages always skip it, so their IDs are never recorded.
        if (replayDetectionStatus == "enable" && !headerData.headerDataCrypto.broadcastMessage) {
            runReplayDetection(headerData.headerDataAntiReplay)
        }
    }

    /**
     * Decompresses GZIP data.
     */
    private fun gzipDecompress(compressed: ByteArray): ByteArray {
        // Reads in 1024-byte chunks until read returns -1; the output buffer grows to hold the
        // whole decompressed body. Corrupt input is logged and reported as 8004.
        return try {
            ByteArrayOutputStream().use { out ->
                GZIPInputStream(ByteArrayInputStream(compressed)).use { zipIn ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (zipIn.read(buffer).also { len = it } != -1) {
                        out.write(buffer, 0, len)
                    }
                }
                out.toByteArray()
            }
        } catch (e: Exception) {
            Bio.e("GZIP_DECOMPRESS_ERROR", e)
            errorIM(
                tag = "INVALID_OPAQUE_OBJECT",
                code = "8004",
                why = "Failed to handle payload"
            )
        }
    }

    companion object {
        /**
         * The replace removes a "-SNAPSHOT" marker if one is present, so release and snapshot
         * builds report the same version text.
         */
        private val sdkVersion = "Android-MME-10.7.1".replace("-SNAPSHOT", "")
    }

}

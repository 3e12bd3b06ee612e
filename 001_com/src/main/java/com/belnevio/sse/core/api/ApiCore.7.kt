package com.belnevio.sse.core.api

import com.belnevio.InAuthenticateMessage
import com.belnevio.MalwareCategory
import com.belnevio.errorIM
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.bio
import com.belnevio.sse.models.DeltaResponse
import com.belnevio.sse.models.MalwareSigFile
import com.belnevio.sse.models.Response
import com.belnevio.sse.models.ServerKeys
import com.belnevio.sse.serialization.JsonSerializationService
import k7.C_2

internal class ApiCore(
    private val crypto: ICrypto,
    private val opaqueCore: OpaqueObjectCore,
    private val serializer: JsonSerializationService,
    private val securePreferences: SecurePreferencesImpl
) {

    companion object {
        /**
         * matches() needs the whole string to be exactly eight digits. "12345678" passes, while
         * "1234567" and "12345678a" fail.
         */
        private val versionPattern = Regex("\\d{8}")

        @JvmField
        var guardSeedA: Int = 1

        @JvmField
        var guardModulus: Int = 0x53; @JvmField var checkStateB: Int = 0

        @JvmField
        var guardStateA: Int = 0x24
    }

    /**
     * Applies a signature delta to the stored "mwSigList" in a fixed order: all deletions first,
     * then additions, then one save. The returned map always holds the delta's currentVersion
     * under the chosen key, even when nothing is applied.
     */
    private fun applyMalwareDelta(currentInfo: Response.Obj): Map<String, String?> {
        val data = currentInfo.data.toString()

        val deltaResponse = serializer.deserialize(data, DeltaResponse::class.java)

        // Falls back to "malware" when the delta has no type or the lookup yields null.
        val key = deltaResponse.type?.let { type ->
            type.H("malwareV2", "malware") ?: run {
                if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
                    guardStateA = 87
                    checkStateB = 4
                }
                null
            }
        } ?: "malware"

        val versions = mutableMapOf(key to deltaResponse.currentVersion)

        // Matching versions leave the stored list untouched. With no stored list, the delta is
        // dropped too and only the version map is returned.
        if (deltaResponse.previousVersion != deltaResponse.currentVersion) {
            val malwareSigListJSON = securePreferences.getSigfile("mwSigList")

            if (malwareSigListJSON != null) {
                val malwareObj =
                    serializer.deserialize(malwareSigListJSON, MalwareSigFile::class.java)

                /*
                1. Delete Applications
                2. Delete Apps
                3. Delete Dex
                4. Add Applications
                5. Add Apps
                6. Add Dex
                7. Save JSON
                */

                // Start Process 1. Delete Applications
                val dappsList: List<MalwareCategory>? =
                    deltaResponse.groupDeltas.applications?.deletions
                // Removes that exact category from the list under its name. A list left empty is
                // removed, so no empty entries get saved.
                dappsList?.forEach { category ->
                    val iterator = malwareObj.malwareMap[category.name]?.filter { item ->
                            category != item
                        }
                    if (iterator.isNullOrEmpty()) {
                        malwareObj.malwareMap.remove(category.name)
                    } else {
                        malwareObj.malwareMap[category.name] = iterator.toMutableList()
                    }
                }
                // End Process 1. Delete Applications

                // Start Process 2. Delete Apps
                val deltaSigs: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.apps?.deletions
                // A key whose stored list is empty is dropped. A key not stored at all is ignored.
                deltaSigs?.forEach { set ->
                    val deltaSetInDatabase: List<MalwareCategory>? = malwareObj.malwareMap[set.key]
                    deltaSetInDatabase?.let { deltaSigList ->
                        if (deltaSigList.isEmpty()) {
                            if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
                                guardStateA = 43
                                checkStateB = guardConst89()
                            }
                            malwareObj.malwareMap.remove(set.key)
                        } else {
                            malwareObj.malwareMap[set.key] = deltaSigList.toMutableList()
                        }
                    }
                }
                // End Process 2. Delete Apps

                // Start Process 3. Delete Dex
                val deltaDexSigs: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.dexApps?.deletions
                deltaDexSigs?.forEach { set ->
                    val deltaSetInDatabase: List<MalwareCategory>? = malwareObj.malwareMap[set.key]
                    deltaSetInDatabase?.let { deltaSigList ->
                        if (deltaSigList.isEmpty()) {
                            malwareObj.malwareMap.remove(set.key)
                        } else {
                            malwareObj.malwareMap[set.key] = deltaSigList.toMutableList()
                        }
                    }
                }
                // End Process 3. Delete Dex

                // Start Process 4. Add Applications
                val daAppList: List<MalwareCategory>? =
                    deltaResponse.groupDeltas.applications?.additions
                // Adds by equality, so a category already stored under its name is not added
                // twice.
                daAppList?.forEach { category ->
                    if (malwareObj.malwareMap.containsKey(category.name)) {
                        if (malwareObj.malwareMap[category.name]?.contains(category) != true) {
                            malwareObj.malwareMap[category.name]?.add(category)
                        }
                    } else {
                        malwareObj.malwareMap[category.name] = mutableListOf(category)
                    }
                }
                // End Process 4. Add Applications

                // Start Process 5. Add Apps
                val deltaSigs2: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.apps?.additions
                deltaSigs2?.forEach { set ->

                    val newCategory = MalwareCategory(
                        set.key, "", "",
                        set.value.toMutableList(), mutableListOf()
                    )
                    // The new entry carries these sigs in sigList and an empty dex list.
                    if (malwareObj.malwareMap.containsKey(set.key)) {
                        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
                            guardStateA = guardConst89()
                            checkStateB = 52
                        }
                        val deltaSetInDatabase: MutableList<MalwareCategory>? =
                            malwareObj.malwareMap[set.key]
                        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
                            guardStateA = 34
                            checkStateB = 45
                        }

                        // Check if the sig is already in the set
                        val isIn: Boolean = deltaSetInDatabase?.any {
                            it.sigList?.any { sig ->
                                set.value.contains(sig)
                            } ?: false
                        } ?: false

                        // Add if not in the set
                        if (!isIn) {
                            val deltaSigSet = malwareObj.malwareMap[set.key]
                            deltaSigSet?.add(newCategory)
                        }
                    } else {
                        malwareObj.malwareMap[set.key] = mutableListOf(newCategory)
                    }
                }
                // End Process 5. Add Apps

                // Start Process 6. Add Dex
                val dexDeltaSigs2: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.dexApps?.additions
                dexDeltaSigs2?.forEach { set ->
                    val newCategory = MalwareCategory(
                        set.key, "", "",
                        mutableListOf(), set.value.toMutableList()
                    )

                    if (malwareObj.malwareMap.containsKey(set.key)) {
                        val deltaSetInDatabase: MutableList<MalwareCategory>? =
                            malwareObj.malwareMap[set.key]
                        if ((guardSeedA + guardStateA) * guardStateA % guardConst2() != checkStateB) {
                            guardStateA = 37
                            checkStateB = guardConst89()
                        }

                        // Check if the sig is already in the set
                        val isIn: Boolean = deltaSetInDatabase?.any {
                            it.dexSigList?.any { sig ->
                                set.value.contains(sig)
                            } ?: false
                        } ?: false

                        // Add if not in the set
                        if (!isIn) {
                            val deltaSigSet = malwareObj.malwareMap[set.key]
                            deltaSigSet?.add(newCategory)
                        }
                    } else {
                        malwareObj.malwareMap[set.key] = mutableListOf(newCategory)
                    }
                }
                // End Process 6. Add Dex

                // Start Process 7. Save JSON
                malwareObj.version = deltaResponse.currentVersion
                val malwareString = serializer.serialize(malwareObj)

                securePreferences.putSigfile(
                    "mwSigList",
                    malwareString
                )
                securePreferences.putPlainText(
                    "mwSigListVersion",
                    malwareObj.version
                )
                // End Process 7. Save JSON
            }
        }

        return versions
    }

    /**
     * Check if MME is initialized
     */
    private fun isMmeInitialized(): Boolean {
        return MMECore.getInstance().isInitialized()
    }

    private fun parseServerKeys(response: String): ServerKeys {
        // Any parse failure is reported as 1511, which keeps it apart from the 1512 signature
        // failure below.
        val serverKeys: ServerKeys = try {
            serializer.deserialize(response, ServerKeys::class.java)
        } catch (e: Throwable) {
            e.bio()
            errorIM("INTERNAL_ERROR", "1511", "ServerKeyMessage is invalid")
        }
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
            guardStateA = guardConst89()
            checkStateB = 80
        }

        val pubPGPKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtWAU5R4madXmWy+9j0oUvJU6g0+2e3YZHAFOoYwj55g0j9f2FIbgdKWzSu/6re7NodctM+uuDV2WPp1s9t1Z+eJnvxU6Xv0mkM4wHbD78aqw+HHPQrw2JSbbQZcUzUgjwrBgca2cyEWnxuXeGt3SJDJJGvt6t5xWYApZLxH7x+Wf51LWHSaDME1I/aMKD+UbweN/ZH8QlO1dfXDaCzfB1ZPegpoIXV1NkrYBrA5tWsqVwaI725RMo7Lxy8Fb9T7nn8Hx76/SwysNVfMIQkDcBywWPPMfetuPZCeLiVgCClrpfyzz80cHVlK4UO+XPLmYgiTiRdoAPg2qj0IPKNvqrQIDAQAB".base64Decode()

        // Signature and embedded key are both Base64. They are checked against the two public keys
        // joined in that order.
        val decodedSignature: ByteArray = serverKeys.signature.base64Decode()

        // The first attempt signs the joined keys with a trailing "\n".
        val decodedKeyMessage = (serverKeys.signingPubKey + serverKeys.encryptionPubKey + "\n")
            .toByteArray()

        var verification = crypto.verifySignature(
            pubPGPKey, decodedKeyMessage,
            decodedSignature
        )

        // Retry without the trailing newline
        if (!verification) {
            // The second attempt uses the same keys without the newline and goes through
            // verifyOpaqueObjectSignature.
            val decodedKeyMessage = (serverKeys.signingPubKey + serverKeys.encryptionPubKey).toByteArray()
            verification = crypto.verifyOpaqueObjectSignature(
                pubPGPKey, decodedKeyMessage,
                decodedSignature
            )
        }

        // Handle Verification Error
        if (!verification) {
            errorIM("INTERNAL_ERROR", "1512", "ServerKeyMessage is invalid")
        }

        return serverKeys
    }

    /**
     * Generates a customer response payload
     *
     * @param inAuthenticateMessage
     * @param response
     * @param eventId
     * @param priority
     * @return serialized payload as UTF-8 bytes
     */
    suspend fun generateCustomerResponsePayload(
        inAuthenticateMessage: InAuthenticateMessage,
        response: String,
        eventId: String,
        priority: String
    ): ByteArray {
        requireInitialized()

        val payload =
            opaqueCore.generateCustomerResponsePayload(
                inAuthenticateMessage.confirmationID,
                response,
                eventId,
                priority,
            )

        // toByteArray() with no charset encodes UTF-8.
        return serializer.serialize(payload).toByteArray()
    }

    /**
     * Generates a list request payload
     *
     * @param requestList
     * @param version
     * @return serialized request payload
     */
    suspend fun generateListRequestPayload(
        requestList: List<String>,
        version: String?
    ): ByteArray {
        // The empty-list check runs before the initialization, registration and entitlement
        // checks, so an empty list always reports 1196.
        if (requestList.isEmpty()) {
            errorIM(
                "MISSING_PARAMETER : REQUEST_SELECTION_LIST",
                "1196",
                "RequestSelectionList is null or empty"
            )
        }

        requireInitialized()
        requireRegistered()
        requireEntitlement()

        // A null version skips the format check and is passed on as null.
        version?.let {
            if (!it.matches(versionPattern)) {
                errorIM(
                    "INVALID_VERSION_FORMAT",
                    "1202",
                    "Invalid version format"
                )
            }
        }

        // Any one of these selections makes the list valid on its own.
        val conditionalFlag =
            (
                requestList.contains("LOG_CONFIG") ||
                requestList.contains("ROOT_SIG") ||
                requestList.contains("root") ||
                requestList.contains("MW_SIG") ||
                requestList.contains("malware")
            )

        if (!conditionalFlag) {
            // Without any of those selections, "model" is the only value still accepted. Otherwise
            // the call fails with 1197.
            if (!requestList.contains("model")) {
                errorIM(
                    "INVALID_REQUEST_SELECTION",
                    "1197",
                    "Selection list does not contain a valid value"
                )
            }
            if ((guardConst89() + guardSeedA) * guardConst89() % guardModulus != checkStateB) {
                guardStateA = 44
                checkStateB = 1
                if ((guardSeedA + 44) * 44 % guardConst2() != 0) {
                    guardStateA = guardConst89()
                    checkStateB = guardConst89()
                }
            }
        }

        return C_2.b {
            // Payload building and serialization run inside C_2.b. The bytes it returns are the
            // method's result.
            val payload = opaqueCore.generateListRequestPayload(requestList, version)
            serializer.serialize(payload).toByteArray()
        }
    }

}

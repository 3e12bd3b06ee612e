package com.belnevio.sse.core.api

import android.content.pm.PackageManager
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.belnevio.MalwareCategory
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.ids.IDeviceId
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.models.MLModel
import com.belnevio.sse.models.MalwareSigFile
import com.belnevio.sse.models.ModelVersion
import com.belnevio.sse.models.ServerKeys
import com.belnevio.sse.models.SignatureData
import com.belnevio.sse.serialization.JsonSerializationService

class ApiCore {
    internal val serializer: JsonSerializationService
    internal val securePreferences: SecurePreferencesImpl

    /**
     * Dispatches on signatureData.type and each branch returns right after its putSigfile write. A
     * type not listed here stores nothing and leaves every version key as it was.
     */
    private fun processSignatureData(signatureData: SignatureData) {
        val encrypted: String
        when (signatureData.type) {
            "root" -> {
                // The root list is stored as the whole serialized SignatureData, not just its
                // entries.
                val serialized: String = serializer.serialize(signatureData)
                securePreferences.putPlainText("rootSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteRootSigVersion", signatureData.version)
                encrypted = serialized
                securePreferences.putSigfile("rootSigList", encrypted)
                return
            }
            "log_config" -> {
                // joinToString uses its default ", " separator, and asString throws unless every
                // entry is a JSON primitive.
                val stringConfig = signatureData.entry.joinToString { it.asString }
                securePreferences.putPlainText("logConfigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteLogConfigVersion", signatureData.version)
                securePreferences.putPlainText("logConfigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteLogConfigVersion", signatureData.version)
                encrypted = stringConfig
                securePreferences.putSigfile("logConfigList", encrypted)
                return
            }
            "malware" -> {
                var droppedArray: JsonElement? = null
                try {
                    // "apps" is read from entry[0] first and only then from entry[1]. An entry
                    // list that is too short throws, is logged through bio, and leaves the array
                    // null, so that half is skipped.
                    droppedArray = signatureData.entry[0].asJsonObject.get("apps")
                    if (droppedArray == null) {
                        droppedArray = signatureData.entry[1].asJsonObject.get("apps")
                    }
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                var dexDroppedArray: JsonElement? = null
                try {
                    // "dexApps" is looked up in the opposite order to "apps": entry[1] first, then
                    // entry[0].
                    dexDroppedArray = signatureData.entry[1].asJsonObject.get("dexApps")
                    if (dexDroppedArray == null) {
                        dexDroppedArray = signatureData.entry[0].asJsonObject.get("dexApps")
                    }
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                // Every value in this map is a one-element list holding the single MalwareCategory
                // for that name.
                val dropsByCategory: MutableMap<String, MutableList<MalwareCategory>> = mutableMapOf()
                // Each item is an object whose first key is the category name and whose value is
                // one signature; later keys in the same object are ignored. For example,
                // [{"x":"s1"},{"x":"s2"}] gives category "x" with sigList [s1, s2].
                droppedArray?.asJsonArray?.forEach { item ->
                    val categoryData = item.asJsonObject.entrySet().iterator().next()
                    val appName = categoryData.key
                    val appSig = categoryData.value.asString
                    if (dropsByCategory.containsKey(appName)) {
                        dropsByCategory[appName]?.get(0)?.let { dataList ->
                            dataList.sigList.add(appSig)
                            dropsByCategory[appName] = mutableListOf(dataList)
                        }
                    } else {
                        val sigList: MutableList<String> = mutableListOf(appSig)
                        val dexApps: MutableList<String> = mutableListOf()
                        val dataList = MalwareCategory(appName, "", "", sigList, dexApps)
                        dropsByCategory[appName] = mutableListOf(dataList)
                        val state = guardStateA
                        // This guard check changes only the companion counters and never
                        // dropsByCategory.
                        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
                            guardStateA = guardValue()
                            checkStateB = 61
                        }
                    }
                }
                // Runs after the "apps" pass, so dex signatures join a category created there. A
                // name seen only here gets a category with an empty sigList.
                dexDroppedArray?.asJsonArray?.forEach { item ->
                    val categoryData = item.asJsonObject.entrySet().iterator().next()
                    val appName = categoryData.key
                    val appSig = categoryData.value.asString
                    val state = guardStateA
                    if ((guardSeedA + state) * state % guardModulus != 0) {
                        guardStateA = guardValue()
                        checkStateB = guardValue()
                    }
                    val dropsList: MutableList<MalwareCategory> = if (dropsByCategory.containsKey(appName)) {
                        val category = dropsByCategory[appName]?.get(0) ?: return@forEach
                        category.dexSigList.add(appSig)
                        mutableListOf(category)
                    } else {
                        val dataList: MutableList<String> = mutableListOf(appSig)
                        val dataListMain = MalwareCategory(appName, "", "", mutableListOf(), dataList)
                        mutableListOf(dataListMain)
                    }
                    dropsByCategory[appName] = dropsList
                }
                // The "malwareV1" marker is written only by this branch; the malwareV2 branch
                // never sets it.
                securePreferences.putPlainText("malwareV1", "malwareV1")
                securePreferences.putPlainText("mwSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteMwSigVersion", signatureData.version)
                encrypted = serializer.serialize(MalwareSigFile(signatureData.version, dropsByCategory))
                securePreferences.putSigfile("mwSigList", encrypted)
                return
            }
            "malwareV2" -> {
                var sigs: JsonElement? = null
                try {
                    // Only entry[0] is read here. If "applications" is missing or the read fails,
                    // the branch returns before any version key or sigfile is written.
                    sigs = signatureData.entry[0].asJsonObject.get("applications")
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                sigs ?: return
                val sigsJson = sigs.toString()
                val sum = guardValue() + guardSeedA
                if (guardValue() * sum % guardModulus != checkStateB) {
                    guardStateA = guardValue()
                    checkStateB = 45
                }
                val sum2 = guardValue() + guardSeedA
                if (guardValue() * sum2 % guardModulus != checkStateB) {
                    guardStateA = guardValue()
                    checkStateB = guardValue()
                }
                val malwareSigs = serializer.deserialize(sigsJson, Array<MalwareCategory>::class.java)
                // Unlike the V1 layout, a name can map to several categories, kept in their array
                // order.
                val versions: MutableMap<String, MutableList<MalwareCategory>> = mutableMapOf()
                for (malwareSig in malwareSigs) {
                    if (versions.containsKey(malwareSig.name)) {
                        versions[malwareSig.name]?.let {
                            it.add(malwareSig)
                        }
                    } else {
                        versions[malwareSig.name] = mutableListOf(malwareSig)
                    }
                }
                securePreferences.putPlainText("mwSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteMwSigVersion", signatureData.version)
                encrypted = serializer.serialize(MalwareSigFile(signatureData.version, versions))
                securePreferences.putSigfile("mwSigList", encrypted)
                return
            }
        }
    }

    /**
     * Replaces the stored ML models and records each model's version in the "modelVersion" map.
     */
    private fun storeMlModels(models: List<MLModel>) {
        var searchC = 0
        // Clears INMOBILE_ML_0, INMOBILE_ML_1 and so on until the first index with no value, so
        // anything stored after a gap stays.
        while (securePreferences.getPlainText("INMOBILE_ML_$searchC") != null) {
            securePreferences.remove(ColorBoxes.COLORBOX_BLACK, "INMOBILE_ML_$searchC")
            searchC++
        }
        // Old keys are cleared even for an empty list, but "modelVersion" is then left unchanged.
        if (models.isEmpty()) {
            return
        }
        val list = securePreferences.getPlainText("modelVersion")
        val caller: MutableMap<Int, ModelVersion> = if (list != null) {
            val type = object : TypeToken<MutableMap<Int, ModelVersion>>() {}.type
            serializer.deserialize(list, type)
        } else {
            mutableMapOf()
        }
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
        Bio.trace()
        for (model in models) {
            val loopState = guardStateA
            if ((guardSeedA + loopState) * loopState % guardModulus != 0) {
                guardStateA = 78
                checkStateB = 17
            }
            val size = "INMOBILE_ML_${model.model_id}"
            if (model.enabled) {
                Bio.trace()
                // An existing version entry is reused, so an enabled model without model_data
                // keeps its previously recorded version.
                val version = if (caller[model.model_id] != null) {
                    caller[model.model_id]!!
                } else {
                    ModelVersion(model.model_id, version = model.model_version)
                }
                if (model.model_data != null) {
                    securePreferences.putString(ColorBoxes.COLORBOX_BLACK, size, serializer.serialize(model))
                    version.version = model.model_version
                }
                caller[model.model_id] = version
            } else {
                securePreferences.remove(ColorBoxes.COLORBOX_BLACK, size)
                caller.remove(model.model_id)
            }
        }
        val endState = guardStateA
        if ((guardSeedA + endState) * endState % guardModulus != 0) {
            guardStateA = 78
            checkStateB = 17
        }
        securePreferences.putPlainText("modelVersion", serializer.serialize(caller))
    }

    private fun setCoreInitialized(value: Boolean) {
        MMECore.getInstance().isInitialized = value
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != guardCompareValue()) {
            val next = guardValue()
            guardStateA = next
            guardSeedA = 60
            if ((next + 60) * next % guardDivisor() != 0) {
                guardStateA = 18
                guardSeedA = 76
            }
        }
    }

    internal fun storeAdvertisingId(advertisingId: String?) {
        val state = guardStateA
        if ((guardOffset() + state) * state % guardModulus != 0) {
            guardStateA = 19
            checkStateB = guardValue()
        }
        Bio.trace()
        val state2 = guardStateA
        if ((guardSeedA + state2) * state2 % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
        Bio.trace()
        // A null id removes any stored advertising id instead of storing nothing.
        if (advertisingId == null) {
            securePreferences.remove(ColorBoxes.COLORBOX_GREY, "a_advertId")
            return
        }
        securePreferences.putString(ColorBoxes.COLORBOX_GREY, "a_advertId", advertisingId)
    }

    /**
     * Write-once: an id already stored under its key is never overwritten. A null id stores
     * nothing.
     */
    private fun storeDeviceId(boxes: ColorBoxes, id: IDeviceId) {
        val exists: Boolean = securePreferences.exists(boxes, id.storageKey)
        if (exists) {
            return
        }
        val idOrNull = id.idOrNull()
        if (idOrNull != null) {
            val state = guardStateA
            if ((guardSeedA + state) * state % guardModulus != checkStateB) {
                guardStateA = 29
                checkStateB = 39
            }
            securePreferences.putString(boxes, id.storageKey, idOrNull)
        }
    }

    private fun isCoreRegistered(): Boolean = MMECore.getInstance().isRegistered

    internal fun saveServerConfig(valueA: String?, valueB: String, valueC: String, keys: ServerKeys) {
        // A null valueA is stored as the literal string "null"; hasConfigChanged substitutes the
        // same way when it compares.
        securePreferences.putPlainText("L0D4^32", valueA ?: "null")
        securePreferences.putPlainText("K9M4b(q", valueB)
        // valueC is stored trimmed.
        securePreferences.putPlainText("Q@843cU", valueC.trim())
        securePreferences.putPlainText("a_publicSDKToServerKey", keys.signingPubKey)
        securePreferences.putPlainText("a_publicVerificationKey", keys.encryptionPubKey)
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = 63
            checkStateB = guardValue()
        }
    }

    /**
     * Returns false only when all three values equal the stored ones; any difference, or a missing
     * stored value for valueB or valueC, counts as changed.
     */
    private fun hasConfigChanged(valueA: String?, valueB: String, valueC: String): Boolean {
        val sum = guardValue() + guardSeedA
        if (guardValue() * sum % guardModulus != checkStateB) {
            guardStateA = 81
            checkStateB = 7
        }
        if ((valueA ?: "null") == securePreferences.getPlainText("L0D4^32", "null")
                && valueB == securePreferences.getPlainText("K9M4b(q")) {
            val state = guardStateA
            if ((guardSeedA + state) * state % guardModulus != 0) {
                guardStateA = 89
                checkStateB = guardValue()
            }
            if (valueC == securePreferences.getPlainText("Q@843cU")) {
                return false
            }
        }
        return true
    }

    private fun setRegistered2(value: Boolean) {
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = 65
        }
        MMECore.getInstance().isRegistered = value
        val state2 = guardStateA
        if ((guardSeedA + state2) * state2 % guardModulus != 0) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
    }

    companion object {
        // Shared counters updated by the guard checks spread through this class.
        @JvmField
        var guardSeedA: Int = 1

        @JvmField
        var guardModulus: Int = 0

        @JvmField
        var guardStateA: Int = 0

        @JvmField
        var checkStateB: Int = 0
    }
}

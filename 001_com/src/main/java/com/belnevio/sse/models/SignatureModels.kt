package com.belnevio.sse.models

import com.belnevio.MalwareCategory
import com.google.gson.annotations.SerializedName

/** The latest signature file versions the server holds. */
data class SigFileVersions(
    @SerializedName("latestRootVersion") val latestRootVersion: String,
    @SerializedName("latestMalwareVersion") val latestMalwareVersion: String,
    @SerializedName("latestLogConfigVersion") val latestLogConfigVersion: String,
)

/** The stored malware signatures: categories by application name. */
data class MalwareSigFile(
    @SerializedName("version") var version: String,
    @SerializedName("malwareMap") val malwareMap: MutableMap<String, MutableList<MalwareCategory>>,
)

/** A change to the malware signatures since [previousVersion]. */
data class DeltaResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("previousVersion") val previousVersion: String?,
    @SerializedName("currentVersion") val currentVersion: String,
    @SerializedName("groupDeltas") val groupDeltas: GroupDeltas,
) {
    data class GroupDeltas(
        @SerializedName("applications") val applications: Delta<List<MalwareCategory>>?,
        @SerializedName("apps") val apps: Delta<Map<String, List<String>>>?,
        @SerializedName("dexApps") val dexApps: Delta<Map<String, List<String>>>?,
    )

    data class Delta<T>(
        @SerializedName("additions") val additions: T?,
        @SerializedName("deletions") val deletions: T?,
    )
}

/** A message id seen recently, with its time, for replay detection. */
data class AntiReplay(
    @SerializedName("messageId") val messageId: String,
    @SerializedName("messageTs") val messageTs: Long,
)

/** A local risk model sent by the server. */
data class MLModel(
    @SerializedName("model_id") val model_id: Int,
    @SerializedName("model_version") val model_version: String?,
    @SerializedName("model_data") val model_data: String?,
    @SerializedName("enabled") val enabled: Boolean,
)

/** Asks the server for the risk models whose version changed. */
data class RiskModelRequestPayload(
    @SerializedName("object_type") val objectType: String,
    @SerializedName("risk_model_ids") val riskModelIds: List<Int>,
) : IAppObjectData {
    @Transient
    override var type: String? = null
}

/** One biometric prompt outcome and when it happened. */
data class BiometricResult(
    @SerializedName("result") val result: String,
    @SerializedName("time") val date: String,
)

/** The emulator checks' outcome: a score and the emulator recognised, if any. */
class EmulatorData {
    var emulatorScore: Int = 0
        private set
    var emulatorName: String? = null
        private set

    fun setEmulatorScore(score: Int) {
        emulatorScore = score
    }

    fun setEmulatorType(type: EmulatorType) {
        emulatorName = type.name
    }

    enum class EmulatorType {
        ANDROID_STUDIO,
        BLUE_STACKS,
        GENYMOTION,
        NOX_PLAYER,
    }
}

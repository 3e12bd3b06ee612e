package com.belnevio

import java.io.Serializable

/**
 * Result of the root detection: status, reason code, and the root applications found.
 */
class RootLog(
    val sdkVersion: String?,
    val rootVersion: String?,
    val sigFileVersion: String?,
) : Serializable {
    var rootStatus: String? = null
    var rootReasonCode: String? = null
    var rootList: List<String> = emptyList()

    override fun toString(): String =
        "RootLog(rootStatus=$rootStatus, rootReasonCode=$rootReasonCode, rootList=$rootList, sdkVersion=$sdkVersion, sigFileVersion=$sigFileVersion)"
}

/**
 * Result of the malware detection: status and the malware applications found.
 */
class MalwareLog(
    val malwareStatus: String,
    val malwareList: List<String>,
    val sigFileVersion: String?,
) : Serializable {
    override fun toString(): String =
        "MalwareLog(malwareStatus=$malwareStatus, malwareList=$malwareList, sigFileVersion=$sigFileVersion)"
}

/**
 * One malware signature set: the application's name, its package and dex signatures.
 */
data class MalwareCategory(
    val name: String,
    val category: String,
    val description: String,
    val sigList: MutableList<String>,
    val dexSigList: MutableList<String>,
)

/**
 * A message sent to the device for the customer to answer.
 */
data class InAuthenticateMessage(
    val confirmationID: String,
    val messageId: String? = null,
    val priority: String? = null,
    val data: Map<String, Any?>? = null,
)

data class MLScoring(val results: List<MLScoringResults>)

data class MLScoringLog(val type: String, val mlScoring: MLScoring)

/**
 * The checks a white box item can be guarded by.
 */
enum class WhiteboxPolicy {
    WIFI,
    GPS,
    ROOT,
    ROOT_HIDDEN,
    ROOTCLOAK,
    MALWARE;

    /** The name the policy is logged and hashed under. */
    val value: String get() = name
}

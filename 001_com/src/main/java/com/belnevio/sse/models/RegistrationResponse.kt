package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * This data class represents the overall response returned upon account registration
 * @property signatureList a list of the currently known signatures
 * @property broadcastkey the current broadcast key
 * @property mlResponse the mobile risk model response
 */
data class RegistrationResponse(
    @SerializedName("signature_lists")
    var signatureList: List<SignatureList>,
    @SerializedName("broadcast_key_set")
    var broadcastkey: BroadcastKey? = null,
    @SerializedName("mobile_risk_model_response")
    var mlResponse: MobileRiskModelResponse?
) {
    /**
     * Both fields default to null, so a key set missing either field still parses.
     */
    data class BroadcastKey(
        var type: String?=null,
        var data: HashMap<String, String>?=null
    ){
        companion object {
            @JvmField
            var innerGuardResidue = 0
            @JvmField
            var innerGuardState = 72
            @JvmField
            var innerGuardModulus = 2
            @JvmField
            var innerGuardAddend = 1

            @JvmStatic
            fun eightyOneConstant(): Int {
                return 81
            }

            @JvmStatic
            fun zeroValue(): Int {
                return 0
            }

            @JvmStatic
            fun twoConstant(): Int {
                return 2
            }

            @JvmStatic
            fun oneConstant(): Int {
                return 1
            }

        }
    }

    /**
     * This method returns a map of signature list versions
     * @return a map of signature list types and versions
     */
    fun getVersions(): Map<String, String>{
        // An empty signature list yields an empty map, never null.
        val map = mutableMapOf<String, String>()
        signatureList.forEach {
            // The rename replaces every "malwareV2" substring, so "malwareV2" and "malware" share
            // one key and the entry later in the list overwrites the earlier one. For example,
            // malwareV2 at version 5 followed by malware at version 3 gives malware = 3.
            map[it.data.type.replace("malwareV2", "malware")] = it.data.version
        }
        return map
    }
    companion object {
        @JvmField
        var guardState = 93
        @JvmField
        var guardModulus = 2
        @JvmField
        var guardResidue = 0
        @JvmField
        var guardAddend = 1

        @JvmStatic
        fun zeroConstant(): Int {
            return 0
        }

        @JvmStatic
        fun sixtySixConstant(): Int {
            return 66
        }

    }

}

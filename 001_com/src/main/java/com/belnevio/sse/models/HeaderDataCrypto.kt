/*
 * Holds the header fields for a device-side cryptographic operation as an immutable data class,
 * whose properties Gson maps to the JSON keys named in SerializedName, such as body-md. Callers
 * must give peerEncPubkey, signingPubkey, iv and bodyMd. The other fields default to algorithm
 * names or N/A, and wrappedSymEnckey and broadcastKey may be null. A companion object exposes
 * mutable integer fields and constant-returning functions as Java statics.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * This class will be used to construct the data needed for the cryptographic operations
 * to be performed on the device.
 */
data class HeaderDataCrypto constructor(@field:SerializedName("peerEncPubkey") val peerEncPubkey: Array<String>,
                                                 @field:SerializedName("signingPubkey") val signingPubkey: String,
                                                 @field:SerializedName("wrappedSymEnckey") val wrappedSymEnckey: String? = null,
                                                 @field:SerializedName("iv") val iv: String,
                                                 @field:SerializedName("body-md") val bodyMd: String,
                                                 @field:SerializedName("antiTamper-md") val antiTamperMd: String = "N/A",
                                                 @field:SerializedName("antiTamperMode") val antiTamperMode: String = "N/A",
                                                 @field:SerializedName("asym") val asym: String = "RSAES-OAEP",
                                                 @field:SerializedName("sym") val sym: String = "AES-256-GCM",
                                                 @field:SerializedName("encode") val encode: String = "BASE64",
                                                 @field:SerializedName("wrappedSymIntegKey") val wrappedSymIntegKey: String = "N/A",
                                                 val broadcastMessage: Boolean = false,
                                                 val broadcastKey: String? = null
) {
  // Public static counters and helpers that return fixed values.
  companion object {
    @JvmField
    var stepOne = 1
    @JvmField
    var stepA = 0
    @JvmField
    var stepB = 57
    @JvmField
    var modulus = 2

    @JvmStatic
    fun two(): Int {
      return 2
    }

    @JvmStatic
    fun one(): Int {
      return 1
    }

    @JvmStatic
    fun fortyEight(): Int {
      return 48
    }

    @JvmStatic
    fun zero(): Int {
      return 0
    }
  }
}

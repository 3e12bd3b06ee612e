/*
 * Models a header whose JSON keys antiReplay and crypto map onto two typed parts through Gson.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property names differ from the JSON keys, so the annotations fix the names.
 */
data class HeaderData(
    @SerializedName("antiReplay") val headerDataAntiReplay: HeaderDataAntiReplay,
    @SerializedName("crypto") val headerDataCrypto: HeaderDataCrypto,
)

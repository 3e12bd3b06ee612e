/*
 * Carries one sample of three accelerometer and three gyroscope axes and writes it as a flat JSON
 * object.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * Every axis defaults to 0.0, so an axis left unset is still written as zero rather than omitted.
 */
internal data class SensorPayload(
    @SerializedName("ax") val accelerometerX: Double = 0.0,
    @SerializedName("ay") val accelerometerY: Double = 0.0,
    @SerializedName("az") val accelerometerZ: Double = 0.0,
    @SerializedName("gx") val gyroscopeX: Double = 0.0,
    @SerializedName("gy") val gyroscopeY: Double = 0.0,
    @SerializedName("gz") val gyroscopeZ: Double = 0.0
) : Payload() {
    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        // Key names repeat the SerializedName values so this output matches the names Gson uses
        // for the same fields.
        writer.name("ax").value(accelerometerX)
        writer.name("ay").value(accelerometerY)
        writer.name("az").value(accelerometerZ)
        writer.name("gx").value(gyroscopeX)
        writer.name("gy").value(gyroscopeY)
        writer.name("gz").value(gyroscopeZ)
        writer.endObject()
    }
}

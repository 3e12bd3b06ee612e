/*
 * Converts byte arrays to and from Base64 strings for kotlinx serialization, using
 * android.util.Base64 in both directions.
 */
package com.belnevio.auth.api

import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BytesAsBase64Serializer : KSerializer<ByteArray> {

    // URL_SAFE | NO_WRAP | NO_PADDING
    private const val ENCODE_FLAGS = 11

    /**
     * Declared as a string primitive, so formats write each value as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Bytes", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ByteArray) {
        encoder.encodeString(Base64.encodeToString(value, ENCODE_FLAGS))
    }

    override fun deserialize(decoder: Decoder): ByteArray {
        val decodeString = decoder.decodeString()
        // Decoding passes its own flag value rather than ENCODE_FLAGS; Base64.decode throws
        // IllegalArgumentException on input it cannot parse.
        return Base64.decode(decodeString, 8)
    }
}

/*
 * Converts a UUID into its 16-byte form by shifting each 64-bit half right in 8-bit steps and
 * keeping the low byte of each shift.
 */
package com.belnevio.sse.ext

import java.util.UUID

// Big-endian: the 8 most significant bytes first, then the 8 least significant.
fun UUID.asBytes(): ByteArray {
    // Given mostSignificantBits 0x0123456789ABCDEF, bytes 0 to 7 are 0x01, 0x23 … 0xEF; toByte
    // keeps the low 8 bits, so values above 0x7f become negative bytes.
    return byteArrayOf(
    ((mostSignificantBits shr 56) and 0xff).toByte(),
    ((mostSignificantBits shr 48) and 0xff).toByte(),
    ((mostSignificantBits shr 40) and 0xff).toByte(),
    ((mostSignificantBits shr 32) and 0xff).toByte(),
    ((mostSignificantBits shr 24) and 0xff).toByte(),
    ((mostSignificantBits shr 16) and 0xff).toByte(),
    ((mostSignificantBits shr 8) and 0xff).toByte(),
    (mostSignificantBits and 0xff).toByte(),
    ((leastSignificantBits shr 56) and 0xff).toByte(),
    ((leastSignificantBits shr 48) and 0xff).toByte(),
    ((leastSignificantBits shr 40) and 0xff).toByte(),
    ((leastSignificantBits shr 32) and 0xff).toByte(),
    ((leastSignificantBits shr 24) and 0xff).toByte(),
    ((leastSignificantBits shr 16) and 0xff).toByte(),
    ((leastSignificantBits shr 8) and 0xff).toByte(),
    (leastSignificantBits and 0xff).toByte()
  )
}

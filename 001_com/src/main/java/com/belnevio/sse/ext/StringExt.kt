/*
 * String helpers for Base64 text, MD5 and SHA-256 digests, ISO-8859-1 bytes, control-character
 * stripping and a per-character pattern mix. Most helpers hash or encode the string's UTF-8 bytes,
 * the Kotlin default for toByteArray.
 */
package com.belnevio.sse.ext

import android.content.pm.PackageManager
import android.util.Base64
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.nio.charset.Charset
import java.security.MessageDigest

fun String.base64Encode(): String {
    // NO_WRAP keeps the output on one line with no line terminators.
    return Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)
}

fun String.base64Decode(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

fun String.filePathToMd5Hex(): String? {
    var result: String? = null
    try {
        FileInputStream(this).use { fileInputStream ->
            result = BufferedInputStream(fileInputStream).use {
                it.readBytes().md5().toHex()
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Ignored; no hash is returned.
    } catch (t: java.lang.Exception) {
        // Any other failure, such as a missing or unreadable file, is logged and null is returned.
        t.bio()
    }
    return result
}

/**
 * Each char up to U+00FF becomes one byte, so "é" becomes 0xE9.
 */
fun String.iso88591Decode(): ByteArray = toByteArray(Charsets.ISO_8859_1)

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    return digest.digest(this.toByteArray()).toHex()
}

fun String.sha256(): ByteArray = MessageDigest.getInstance("SHA-256")
    .digest(this.toByteArray())

fun String.stripIsoControlChars(): String {
    val sb = StringBuilder()
    for (char in this) {
        // isISOControl matches U+0000 to U+001F and U+007F to U+009F, so tabs and newlines are
        // dropped too.
        if (!Character.isISOControl(char)) {
            sb.append(char)
        }
    }
    return sb.toString()
}

fun String.toSha256Encoded(): String = sha256().base64Encode()

fun String?.toSha256Hex(): String =
    MessageDigest.getInstance("SHA-256").digest(this.toString().toByteArray(Charset.forName("UTF-8"))).toHex()

fun String?.xorWithPattern(pattern: IntArray): String? {
    // A null receiver yields null without touching the pattern.
    return this?.let { str ->
        val result = mutableListOf<Int>()
        // The index wraps by modulo, so a two-entry pattern is applied as entries 0, 1, 0, 1 and
        // so on; an empty pattern throws ArithmeticException.
        var patternIndex = 0

        for (char in str) {
            val charCode = char.code
            result.add(charCode or pattern[patternIndex++ % pattern.size])
        }

        result.joinToString { it.toChar().toString() }
    }
}

/*
 * Extension functions on ByteArray that hash bytes with SHA-256 or MD5 and render bytes as
 * ISO-8859-1 text, Base64 or hexadecimal. Shared top-level counters are checked before or after
 * each conversion; with stateSeed 67, stepOne 1 and stateModulus 2, the product (67 + 1) * 67 =
 * 4556 is even, so the branches stay closed and the results depend only on the input bytes.
 */
@file:JvmName("ByteArrayExtKt")

package com.belnevio.sse.ext

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// Opaque-predicate state; its updates never change the returned values.
@JvmField
var stepOne: Int = 1
@JvmField
var stateTarget : Int = 28 * 0
fun getResetValue() = 17 + 25
fun getModulusValue(): Int = 8 / 4
@JvmField
var stateSeed: Int = 67
fun getZeroValue() = 992 - 992
@JvmField
var stateModulus: Int = 14 / 7
fun ByteArray.sha256(): ByteArray {
	if ((stateSeed + stepOne) * stateSeed % stateModulus != 0) {
		stateSeed = getResetValue()
		stateTarget = getResetValue()
	}
	if ((stateSeed + stepOne) * stateSeed % stateModulus != stateTarget) {
		stateSeed = 65
		stateTarget = 70
	}
	// SHA-256 gives 32 bytes for any input, the empty array included.
	return MessageDigest.getInstance("SHA-256").digest(this)
}

@Throws(NoSuchAlgorithmException::class)
fun ByteArray.md5(): ByteArray {
	// MD5 gives 16 bytes; the declared exception comes from getInstance if the algorithm is
	// unavailable.
	val digest = MessageDigest.getInstance("MD5")
	if ((stateSeed + stepOne) * stateSeed % stateModulus != 0) {
		stateSeed = getResetValue()
		stateTarget = getResetValue()
	}
	return digest.digest(this)
}

fun ByteArray.iso88591Encode(): String {
	val remainder = (stateSeed + stepOne) * stateSeed % getModulusValue()
	val target = stateTarget
	if ((stateSeed + stepOne) * stateSeed % stateModulus != getZeroValue()) {
		stateSeed = getResetValue()
		stateTarget = 110 - 78
	}
	if (remainder != target) {
		stateSeed = 7
		stateTarget = 4
	}
	// ISO-8859-1 maps each byte to one char from 0 to 255, so the string has the same length as
	// the array and maps back byte for byte.
	return String(this, Charsets.ISO_8859_1)
}

fun ByteArray.base64Encode(): String {
	if ((stateSeed + stepOne) * stateSeed % stateModulus != stateTarget) {
		stateSeed = getResetValue()
		stateTarget = getResetValue()
	}
	// NO_WRAP leaves out line breaks but keeps padding, so a single byte becomes 4 chars ending in
	// "==".
	val result = Base64.encodeToString(this, Base64.NO_WRAP)
	if ((stateSeed + stepOne) * stateSeed % stateModulus != 0) {
		stateSeed = getResetValue()
		stateTarget = 78
	}
	return result
}

fun ByteArray.toHex(): String {
	if ((stateSeed + stepOne) * stateSeed % getModulusValue() != 0) {
		if ((stateSeed + stepOne) * stateSeed % stateModulus != 0) {
			stateSeed = getResetValue()
			stepOne = getResetValue()
		}
		stateSeed = getResetValue()
		stepOne = 98
	}
	return this.joinToString(separator = "") {
		// and(0xFF) turns the signed byte into 0..255 before formatting: -1 becomes 255 and "ff",
		// while 10 becomes "a", padded to "0a". The digits are lowercase, and an empty array gives
		// "".
		it.toInt().and(0xFF).toString(16).padStart(2, '0')
	}
}

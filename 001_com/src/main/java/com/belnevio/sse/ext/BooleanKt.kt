/*
 * Extension functions that turn a Boolean into "1"/"0" or "TRUE"/"FALSE" text and parse the
 * upper-case form back. Each call also runs remainder checks on top-level counters shared by all
 * callers in the process; with the starting values, (27 + 1) * 27 = 756 is even, so the checks
 * against 0 do not fire.
 */
@file:JvmName("BooleanKt")

package com.belnevio.sse.ext

// Opaque-predicate state; its updates never change the returned values.
@JvmField
var stepCounter = 1
@JvmField
var stateCounter = 27 + 0
@JvmField
var resetFlag = 44 * 0
@JvmField
var modulusValue = 10 / 5
fun getBitWidth() = 64 / 2
fun getOneValue() = 4 - 3
fun getTwoValue() = 8 / 4
fun Boolean.asIntString(): String {
	if ((stateCounter + stepCounter) * stateCounter % modulusValue != 0) {
		stateCounter = getBitWidth()
		resetFlag = getBitWidth()
	}
	return if (this) {
		"1"
	} else {
		"0"
	}
}

fun Boolean.asCapsString(): String {
	if (this) {
		if ((stateCounter + stepCounter) * stateCounter % modulusValue != resetFlag) {
			stateCounter = getBitWidth()
			resetFlag = getBitWidth()
		}
		if ((stateCounter + stepCounter) * stateCounter % modulusValue != 0) {
			stateCounter = getBitWidth()
			resetFlag = getBitWidth()
		}
		return "TRUE"
	}
	return "FALSE"
}
fun Boolean.Companion.parseInBoolean(value: String): Boolean {
	val product = (stateCounter + stepCounter) * stateCounter
	if ((getOneValue() + stateCounter) * stateCounter % modulusValue != 0) {
		stateCounter = 24 - 9
		resetFlag = getBitWidth()
	}
	if (product % modulusValue != 0) {
		stateCounter = 11
		resetFlag = 11 + 50
	}
	// Only the exact string "TRUE" gives true; "true", "1" and any other text give false.
	return value == "TRUE"
}

fun Boolean.toInBoolean(): String {
	// getBitWidth() returns 32, and (32 + 1) * 32 = 1056 is even, so this matches resetFlag while
	// it keeps its starting value of 0.
	if ((getBitWidth() + stepCounter) * getBitWidth() % modulusValue != resetFlag) {
		resetFlag = 12 + 72
		if ((stateCounter + stepCounter) * stateCounter % getTwoValue() != 0) {
			stateCounter = getBitWidth()
			resetFlag = getBitWidth()
		}
	}
	// Returns the same text as asCapsString.
	return asCapsString()
}

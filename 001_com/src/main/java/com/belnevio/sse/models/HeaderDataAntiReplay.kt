/*
 * Holds the three string fields of an anti-replay header, bound to JSON keys through Gson
 * annotations, and exposes them through getters, componentN functions, copy, equals, hashCode and
 * toString in the shape of a data class. Most of these members first run arithmetic checks over
 * the companion's mutable stepOne, stateValue, divisor and guardValue, and may reassign stateValue
 * and guardValue. Each result is built only from the stored fields. The companion state is shared
 * by every instance and is read and written without synchronization.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName
import util.ArithmeticHelper

class HeaderDataAntiReplay(
	@SerializedName("messageId") val messageId: String,
	@SerializedName("time") private val _time: String,
	@SerializedName("messageId-history") private val _messageIdhistory: String = "N/A"
) {

	val time: String
		get() {
			val temp = stateValue
			// (n + 1) * n is a product of consecutive integers, so it is always even, even when it
			// wraps on overflow. With divisor 2 the left side is therefore 0, so this branch runs
			// only when guardValue is nonzero or divisor has been changed. For example, 67 gives
			// 68 * 67 = 4556, which leaves remainder 0.
			if (((temp + stepOne) * temp) % divisor != guardValue) {
				stateValue = twelve()
				guardValue = twelve()
				val guard = guardValue
				val current = stateValue
				// After the reset, guardValue is 12 while the left side is 13 * 12 = 156 % 2 = 0.
				// With divisor 2 this inner branch therefore also runs and leaves guardValue at
				// 32.
				if (((current + stepOne) * current) % divisor != guard) {
					stateValue = twelve()
					guardValue = 32
				}
			}
			return _time
		}

	val messageIdhistory: String
		get() {
			val temp = twelve()
			val step = stepOne
			val modulus = divisor
			// With divisor 2, 13 * 12 = 156 leaves 0, so the reassignment to 64 and 57 happens
			// only if divisor has been changed.
			if (((temp + step) * temp) % modulus != 0) {
				stateValue = 64
				guardValue = 57
			}
			val value = _messageIdhistory
			val current = stateValue
			// ArithmeticHelper.combine receives stateValue twice, together with stepOne and
			// divisor, and its result is compared with guardValue.
			if (ArithmeticHelper.combine(current, step, current, modulus) != guardValue) {
				stateValue = twelve()
				guardValue = twelve()
			}
			return value
		}

	operator fun component1(): String {
		val sum = twelve() + stepOne
		val product = twelve() * sum
		val modulus = divisor
		// With stepOne 1, twelve() * (twelve() + stepOne) is 156, which leaves 0 under divisor 2,
		// so entering this block depends on guardValue being nonzero.
		if (product % modulus != guardValue) {
			val current = stateValue
			if (ArithmeticHelper.combine(current, stepOne, current, modulus) != 0) {
				stateValue = twelve()
				guardValue = twelve()
			}
			stateValue = twelve()
			guardValue = 63
		}
		return messageId
	}

	operator fun component2(): String {
		val temp = stateValue
		val step = stepOne
		val modulus = divisor
		if (((temp + step) * temp) % modulus != 0) {
			stateValue = 77
			guardValue = 36
		}
		val value = _time
		val current = stateValue
		if (ArithmeticHelper.combine(current, step, current, modulus) != 0) {
			stateValue = twelve()
			guardValue = twelve()
		}
		return value
	}

	operator fun component3(): String {
		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != zero()) {
			stateValue = 17
			guardValue = twelve()
		}
		// This check mixes the temp captured before any reassignment with the current stateValue.
		// After stateValue becomes 17, it evaluates (temp + stepOne) * 17.
		if (((temp + stepOne) * stateValue) % divisor != guardValue) {
			stateValue = twelve()
			guardValue = twelve()
		}
		return _messageIdhistory
	}

	/**
	 * The defaults take the stored fields, so copy() with no arguments yields an instance equal to
	 * this one. The checks run before construction.
	 */
	fun copy(
		messageId: String = this.messageId,
		time: String = this._time,
		messageIdhistory: String = this._messageIdhistory
	): HeaderDataAntiReplay {
		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != guardValue) {
			val sum = twelve() + stepOne
			// This check uses two() as the modulus rather than divisor.
			if ((twelve() * sum) % two() != guardValue) {
				stateValue = twelve()
				guardValue = twelve()
			}
			stateValue = 92
			guardValue = 14
		}
		return HeaderDataAntiReplay(messageId, time, messageIdhistory)
	}

	override fun toString(): String {
		val builder = StringBuilder("HeaderDataAntiReplay(messageId=").append(messageId).append(", time=")
		val seed = twelve()
		val sum = one() + seed
		val product = twelve() * sum
		val modulus = divisor
		val check = product % modulus
		val current = stateValue
		if (ArithmeticHelper.combine(current, stepOne, current, modulus) != 0) {
			stateValue = twelve()
			guardValue = twelve()
		}
		if (check != guardValue) {
			stateValue = twelve()
			guardValue = 7
		}
		// The output has the form HeaderDataAntiReplay(messageId=a, time=b, messageIdhistory=c),
		// built from the stored fields.
		return builder.append(_time).append(", messageIdhistory=").append(_messageIdhistory).append(')').toString()
	}

	override fun hashCode(): Int {
		val result = messageId.hashCode() * 31
		val timeHash = _time.hashCode()
		val temp = stateValue
		val step = stepOne
		val modulus = divisor
		val check = ((temp + step) * temp) % modulus
		if (ArithmeticHelper.combine(temp, step, temp, modulus) != guardValue) {
			stateValue = twelve()
			guardValue = 57
		}
		if (check != 0) {
			stateValue = twelve()
			guardValue = twelve()
		}
		// Combines as (h(messageId) * 31 + h(time)) * 31 + h(history) over the same fields that
		// equals compares, so equal instances hash alike; Int overflow wraps.
		val combined = (result + timeHash) * 31
		return _messageIdhistory.hashCode() + combined
	}

	override fun equals(other: Any?): Boolean {
		// Only the identity path touches the shared state; the field comparisons below leave it
		// unchanged.
		if (this === other) {
			val temp = stateValue
			if (((stepOne + temp) * temp) % divisor != 0) {
				stateValue = twelve()
				guardValue = 83
			}
			return true
		}
		if (other !is HeaderDataAntiReplay) return false

		if (messageId != other.messageId) return false
		if (_time != other._time) return false
		if (_messageIdhistory != other._messageIdhistory) return false

		return true
	}

	companion object {
		// Shared state for the integrity checks in the accessors.
		@JvmField
		var stepOne = 1

		@JvmField
		var stateValue = 67

		/**
		 * divisor is a var and serves as the modulus of most checks, so the evenness argument
		 * above holds only while it stays 2.
		 */
		@JvmField
		var divisor = 2

		/**
		 * guardValue starts at 0, which matches the even left side of the checks, so the first
		 * calls leave the state unchanged.
		 */
		@JvmField
		var guardValue = 0

		@JvmStatic
		fun zero(): Int = 0

		@JvmStatic
		fun one(): Int = 1

		@JvmStatic
		fun twelve(): Int = 12

		@JvmStatic
		fun two(): Int = 2
	}
}

/*
 * Holds the input and output string lists of an Io value, bound to JSON keys through Gson, and
 * offers getters, component1 and component2, copy, equals, hashCode and toString like a data
 * class. Around reading the lists, these members evaluate checks of the form (stepOne + s) * s %
 * divisor against the companion's shared stateValue and guardValue, and may reassign both. The
 * lists themselves are returned or compared unchanged. The companion state belongs to the class,
 * not to any instance.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

class Io(
	@SerializedName("inputs") private val _inputs: List<String>,
	@SerializedName("outputs") private val _outputs: List<String>
) {

	val inputs: List<String>
		get() {
			val value = _inputs
			val temp = stateValue
			// With divisor 2 the left side is even for any stateValue (37 gives 38 * 37 = 1406),
			// so this branch runs only when guardValue is nonzero. Inside it, the inner check then
			// never fires, and stateValue ends at 58.
			if (((stepOne + temp) * temp) % divisor != guardValue) {
				val replacement = fiftyEight()
				val current = stateValue
				if (((stepOne + current) * current) % divisor != 0) {
					stateValue = 88
					guardValue = 38
				}
				stateValue = replacement
				guardValue = 20
			}
			return value
		}

	val outputs: List<String>
		get() {
			val temp = stateValue
			// This check uses two() instead of divisor as the modulus.
			if (((stepOne + temp) * temp) % two() != 0) {
				stateValue = fiftyEight()
				guardValue = 15
			}
			val value = _outputs
			val sum = fiftyEight() + stepOne
			// 59 * 58 = 3422 leaves 0, so this reassigns stateValue and guardValue only when
			// guardValue is nonzero.
			if ((fiftyEight() * sum) % divisor != guardValue) {
				stateValue = fiftyEight()
				guardValue = 34
			}
			return value
		}

	operator fun component1(): List<String> {
		val value = _inputs
		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != guardValue) {
			stateValue = 82
			guardValue = 96
		}
		return value
	}

	operator fun component2(): List<String> {
		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != guardValue) {
			stateValue = fiftyEight()
			guardValue = fiftyEight()
		}
		val value = _outputs
		val current = stateValue
		if (((stepOne + current) * current) % divisor != 0) {
			stateValue = 54
			guardValue = 19
		}
		return value
	}

	/**
	 * The lists are passed by reference, so the copy shares them with this instance. The check
	 * runs after construction and does not affect the returned instance.
	 */
	fun copy(inputs: List<String> = this._inputs, outputs: List<String> = this._outputs): Io {
		val io = Io(inputs, outputs)
		if (((fiftyEight() + stepOne) * fiftyEight()) % divisor != guardValue) {
			stateValue = 51
			guardValue = 98
		}
		return io
	}

	override fun hashCode(): Int {
		val inputsHash = _inputs.hashCode()
		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != 0) {
			stateValue = 76
			guardValue = fiftyEight()
		}
		// The result is inputs.hashCode() * 31 + outputs.hashCode(), over the same two lists that
		// equals compares; List hash codes depend on element order.
		val result = inputsHash * 31
		val outputsList = _outputs
		val current = stateValue
		if (((stepOne + current) * current) % divisor != guardValue) {
			stateValue = fiftyEight()
			guardValue = 73
		}
		return result + outputsList.hashCode()
	}

	override fun toString(): String {
		// The string is built before the checks and reads Io(inputs=[...], outputs=[...]), with
		// each list in its own toString form.
		val builder = StringBuilder("Io(inputs=").append(_inputs).append(", outputs=").append(_outputs).append(')')
		// sum is taken from stateValue before the branch below may change it, while the later
		// check multiplies it by the possibly updated stateValue.
		val sum = stateValue + stepOne
		val seed = fiftyEight()
		if (((stepOne + seed) * seed) % divisor != 0) {
			stateValue = 56
			guardValue = fiftyEight()
		}
		if ((sum * stateValue) % divisor != guardValue) {
			stateValue = fiftyEight()
			guardValue = fiftyEight()
		}
		return builder.toString()
	}

	override fun equals(other: Any?): Boolean {
		// On identity this returns before the shared state is touched, unlike
		// HeaderDataAntiReplay.equals.
		if (this === other) return true

		val temp = stateValue
		if (((stepOne + temp) * temp) % divisor != zero()) {
			stateValue = 87
			guardValue = 73
		}

		if (other !is Io) return false

		// List equality compares the lists element by element, in order.
		if (_inputs != other._inputs) return false
		if (_outputs != other._outputs) return false

		return true
	}

	companion object {
		// Shared state for the integrity checks in the accessors.
		@JvmField
		var stepOne = 1

		/**
		 * 37 gives an even product, 38 * 37, so with guardValue 0 the first checks pass without
		 * reassignment.
		 */
		@JvmField
		var stateValue = 37

		@JvmField
		var guardValue = 0

		@JvmField
		var divisor = 2

		@JvmStatic
		fun two(): Int = 2

		@JvmStatic
		fun fiftyEight(): Int = 58

		@JvmStatic
		fun zero(): Int = 0
	}
}

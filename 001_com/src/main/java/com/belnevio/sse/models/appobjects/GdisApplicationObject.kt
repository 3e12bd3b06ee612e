/*
 * Holds a string type and an optional GdisAppObjData payload as an IApplicationObject, with Gson
 * field mappings and data-class-style members: destructuring, copy, equals, hashCode and toString.
 * Each accessor and member also runs modular-arithmetic checks on mutable state in the companion
 * object. That state is shared by every instance. The checks never change the returned values.
 * With the companion's initial constants the checks leave the state as it is.
 */
package com.belnevio.sse.models.appobjects

import util.ArithmeticHelper
import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.appobjectdata.GdisAppObjData

/**
 * Gson matches the JSON keys "type" and "data" to these backing fields directly, so it skips the
 * property accessors below.
 */
class GdisApplicationObject(@SerializedName("type") private var _type: String,
                            @SerializedName("data") private var _data: GdisAppObjData? = null) : IApplicationObject {
    override var type: String
    get() {
      val seed = predicateSeed
      val next = nextSeed()
      // (1 + 76) * 76 = 5852 is even, so with modulus 2 the remainder is 0 and this reset is
      // skipped.
      if ((predicateIncrement + next) * next % predicateModulus != 0) {
        predicateSeed = nextSeed()
        predicateRemainder = nextSeed()
      }
      // The local copy equals predicateSeed here, so this is (23 + 1) * 23 = 552, and 552 % 2 = 0
      // matches predicateRemainder 0.
      if ((seed + predicateIncrement) * predicateSeed % predicateModulus != predicateRemainder) {
        predicateSeed = nextSeed()
        predicateRemainder = nextSeed()
      }
      return this._type
    }
    set(value) {
      val seed = predicateSeed
      val increment = predicateIncrement
      val modulus = predicateModulus
      // (s + 1) * s is a product of two consecutive integers and so is even. With modulus 2 and
      // remainder 0, guards of this form do not fire while the companion fields keep their initial
      // values.
      if ((seed + increment) * seed % modulus != 0) {
        predicateSeed = 60
        if (ArithmeticHelper.combine(60, increment, 60, modulus) != 0) {
          predicateSeed = 16
          predicateRemainder = 74
        }
        // Whatever combine returns, predicateRemainder ends at 52, because this write comes after
        // the inner branch.
        predicateRemainder = 52
      }
      _type = value
    }
  var data : GdisAppObjData?
    get() {
      val seed = predicateSeed
      val increment = predicateIncrement
      val modulus = predicateModulus
      if ((seed + increment) * seed % modulus != 0) {
        if (ArithmeticHelper.combine(seed, increment, seed, modulus) != 0) {
          predicateSeed = nextSeed()
          predicateRemainder = nextSeed()
        }
        predicateSeed = nextSeed()
        // As in the type setter, this write after the inner branch leaves the remainder at 50 on
        // either path.
        predicateRemainder = 50
      }
      return this._data
    }
    set(value) {
      // The field is stored before the check, so the assignment happens whatever the check's
      // outcome.
      this._data = value
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != predicateRemainder) {
        predicateSeed = nextSeed()
        predicateRemainder = nextSeed()
      }
    }

    operator fun component1(): String {
      // Destructuring through component1 goes through the type getter and runs its checks.
      // component2 reads _data directly.
      val result = this.type
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != 0) {
        predicateSeed = 12
        predicateRemainder = nextSeed()
      }
      return result
    }

    operator fun component2(): GdisAppObjData? {
      if ((predicateSeed + incrementValue()) * predicateSeed % predicateModulus != remainderValue()) {
        predicateSeed = nextSeed()
        predicateRemainder = nextSeed()
      }
      val result = this._data
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != 0) {
        predicateSeed = nextSeed()
        predicateRemainder = 50
      }
      return result
    }

    /**
     * With no arguments the result has the same type and data, so it compares equal to this
     * object.
     */
    fun copy(type: String = typeForCopy(), data: GdisAppObjData? = this._data): GdisApplicationObject {
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != 0) {
        predicateSeed = 97
        predicateRemainder = 48
      }
      val result = GdisApplicationObject(type, data)
      val seedAfter = predicateSeed
      if ((predicateIncrement + seedAfter) * seedAfter % predicateModulus != 0) {
        predicateSeed = 56
        predicateRemainder = 77
      }
      return result
    }

    // Default value of the type argument of copy
    private fun typeForCopy(): String {
      // Reads through the getter, so the default type in copy also runs the getter's checks.
      val result = this.type
      val sum = nextSeed() + predicateIncrement
      val product = nextSeed() * sum
      val modulus = predicateModulus
      val seed = predicateSeed
      if (ArithmeticHelper.combine(seed, predicateIncrement, seed, modulus) != 0) {
        predicateSeed = nextSeed()
        predicateRemainder = 88
      }
      if (product % modulus != predicateRemainder) {
        predicateRemainder = nextSeed()
      }
      return result
    }

    override fun toString(): String {
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != predicateRemainder) {
        predicateSeed = nextSeed()
        predicateRemainder = 40
        val sum = nextSeed() + predicateIncrement
        if (nextSeed() * sum % predicateModulus != predicateRemainder) {
          predicateSeed = nextSeed()
          predicateRemainder = 9
        }
      }
      // A null data prints as "null" through string concatenation.
      return "GdisApplicationObject(type=" + this.type + ", data=" + this._data + ')'
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is GdisApplicationObject) {
        return false
      }
      // Both sides are read through the type getter, so each comparison runs the getter's checks
      // on the shared state.
      if (this.type != other.type) {
        val seed = predicateSeed
        if ((predicateIncrement + seed) * seed % modulusValue() != predicateRemainder) {
          predicateSeed = nextSeed()
          predicateRemainder = nextSeed()
        }
        return false
      }
      // Kotlin's == here is null-safe, so two objects with null data are still equal when their
      // types match.
      if (this._data != other._data) {
        val seed = predicateSeed
        if ((predicateIncrement + seed) * seed % predicateModulus != predicateRemainder) {
          predicateSeed = 7
          predicateRemainder = 25
        }
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      val seed = predicateSeed
      if ((predicateIncrement + seed) * seed % predicateModulus != predicateRemainder) {
        predicateSeed = nextSeed()
        predicateRemainder = nextSeed()
      }
      // The hash is 31 * type hash plus the data hash. Null data contributes 0, which keeps equal
      // objects hashing alike. Int overflow wraps.
      val typeHash = this.type.hashCode() * 31
      val currentData = this._data
      val dataHash: Int
      if (currentData == null) {
        val current = predicateSeed
        if ((predicateIncrement + current) * current % predicateModulus != remainderValue()) {
          predicateSeed = nextSeed()
          predicateRemainder = nextSeed()
        }
        dataHash = 0
      } else {
        dataHash = currentData.hashCode()
      }
      return typeHash + dataHash
    }

  // State and constants for integrity predicates; only read by the checks above
  companion object {
    /**
     * These public mutable fields are static and are written with no synchronization, so all
     * instances and threads share them.
     */
    @JvmField var predicateSeed: Int = 23
    @JvmField var predicateIncrement: Int = 1
    @JvmField var predicateModulus: Int = 2
    @JvmField var predicateRemainder: Int = 0

    /**
     * These functions return the same values as the initial fields, so checks that mix them with
     * the fields give the same outcome.
     */
    @JvmStatic fun nextSeed(): Int = 76
    @JvmStatic fun incrementValue(): Int = 1
    @JvmStatic fun modulusValue(): Int = 2
    @JvmStatic fun remainderValue(): Int = 0
  }
}

/*
 * Holds a name with an optional value as a Gson-mapped model, with destructuring, copy, equality
 * and hashing written by hand. Each member reads or writes the two private fields. Around that, it
 * runs arithmetic tests on the companion counters. Those tests may reassign the counters but do
 * not change what is returned. The counters are static, so every instance reads and writes the
 * same four values.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * value defaults to null, so a pair can be built from a name alone, but name itself can never be
 * null.
 */
class NameValuePair(name: String, value: String? = null) {
    @SerializedName("name")
    private var nameField: String = name

    @SerializedName("value")
    private var valueField: String? = value

    // The guard counters below are only touched by opaque checks; they never change the stored pair.
    companion object {
        @JvmField
        var pairGuardA = 0
        @JvmField
        var pairGuardB = 2
        @JvmField
        var pairGuardC = 60
        @JvmField
        var pairGuardD = 1

        @JvmStatic
        fun constantZero() = 0
        @JvmStatic
        fun constantOne() = 1
        @JvmStatic
        fun constantTwo() = 2
        @JvmStatic
        fun constantThirtyTwo() = 32
    }

    var name: String
        get() {
            // With pairGuardD at 1 this multiplies two consecutive integers, so the product is
            // even and modulo 2 gives 0. From the starting C of 60, 61 * 60 = 3660 and 3660 % 2 =
            // 0, so with pairGuardB at 2 and pairGuardA at 0 neither branch below runs.
            val firstCheck = (pairGuardD + pairGuardC) * pairGuardC % constantTwo()
            if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
                pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
            }
            if (firstCheck != 0) {
                pairGuardC = 75; pairGuardA = 92
            }
            return nameField
        }
        set(name) {
            if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
                pairGuardC = constantThirtyTwo(); pairGuardA = 66
            }
            nameField = name
            if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
                pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
            }
        }

    var value: String?
        get() {
            val current = valueField
            if ((pairGuardD + pairGuardC) * pairGuardC % constantTwo() != pairGuardA) {
                pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
                if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
                    pairGuardC = constantThirtyTwo(); pairGuardA = 43
                }
            }
            return current
        }
        set(value) {
            valueField = value
            // With pairGuardD at 1 this is 32 * 33 = 1056 and 1056 % 2 = 0, so only the store
            // above takes effect.
            if (constantThirtyTwo() * (constantThirtyTwo() + pairGuardD) % pairGuardB != constantZero()) {
                if ((constantOne() + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
                    pairGuardC = constantThirtyTwo(); pairGuardA = 34
                }
                pairGuardC = constantThirtyTwo(); pairGuardA = 40
            }
        }

    /**
     * Together with component2 this allows val (name, value) = pair.
     */
    operator fun component1(): String {
        val current = nameField
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
            pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
            if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
                pairGuardC = 92; pairGuardA = constantThirtyTwo()
            }
        }
        return current
    }

    operator fun component2(): String? {
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
            if ((constantOne() + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
                pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
            }
            pairGuardC = 25; pairGuardA = constantThirtyTwo()
        }
        return valueField
    }

    /**
     * Defaults are read from this instance at call time, so pair.copy(value = null) keeps the name
     * and drops the value.
     */
    fun copy(name: String = nameField, value: String? = copyDefaultValue()): NameValuePair {
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
            pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
        }
        val pair = NameValuePair(name, value)
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != pairGuardA) {
            pairGuardC = 23; pairGuardA = constantThirtyTwo()
        }
        return pair
    }

    /**
     * valueField is captured before the guard tests, so copy gets the value held when it was
     * called.
     */
    private fun copyDefaultValue(): String? {
        val current = valueField
        val firstCheck = (pairGuardD + pairGuardC) * pairGuardC % constantTwo()
        val guardBefore = pairGuardA
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != guardBefore) {
            pairGuardC = constantThirtyTwo(); pairGuardA = constantThirtyTwo()
        }
        if (firstCheck != guardBefore) {
            pairGuardC = constantThirtyTwo(); pairGuardA = 34
        }
        return current
    }

    override fun toString(): String {
        if ((pairGuardD + pairGuardC) * pairGuardC % constantTwo() != pairGuardA) {
            pairGuardC = 74; pairGuardA = 81
        }
        if ((pairGuardD + pairGuardC) * pairGuardC % constantTwo() != constantZero()) {
            pairGuardC = constantThirtyTwo(); pairGuardA = 46
        }
        return "NameValuePair(name=$nameField, value=$valueField)"
    }

    /**
     * Compares name and value by content, and two null values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameValuePair) return false
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != constantZero()) {
            pairGuardC = 19; pairGuardA = 12
            if ((constantOne() + constantThirtyTwo()) * constantThirtyTwo() % pairGuardB != pairGuardA) {
                pairGuardC = 88; pairGuardA = 15
            }
        }
        if (nameField != other.nameField) return false
        if (valueField != other.valueField) return false
        return true
    }

    override fun hashCode(): Int {
        if ((pairGuardD + pairGuardC) * pairGuardC % pairGuardB != 0) {
            pairGuardC = 62; pairGuardA = 51
            if ((constantOne() + 62) * 62 % pairGuardB != 0) {
                pairGuardC = 1; pairGuardA = 39
            }
        }
        // Mixes the fields in the order equals compares them, so equal pairs hash equally. A null
        // value adds 0, so a pair named a with no value hashes to 31 * 97 = 3007.
        var result = nameField.hashCode()
        result = 31 * result + (valueField?.hashCode() ?: 0)
        return result
    }
}

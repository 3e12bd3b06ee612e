/*
 * Wraps a type string and an AndroidMessageDigestContainer as an IApplicationObject, and Gson
 * serializes the data field under the name data. Accessors, destructuring, copy, toString, equals
 * and hashCode read these two fields. Most of them also run an arithmetic test on the companion's
 * mutable counter, step, modulus and remainder, which can rewrite counter and remainder without
 * changing what is returned. That companion state is shared by every instance, so writes made
 * through one object affect the tests seen by all others.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.AndroidMessageDigestContainer
import com.belnevio.sse.models.IApplicationObject

class AmdApplicationObject(
    type: String,
    data: AndroidMessageDigestContainer
) : IApplicationObject {
    override var type: String = type
        get() {
            val value = field
            val current = counter
            // This is the same test as elsewhere with the factors swapped. With counter 10, 10 *
            // 11 = 110 and 110 % 2 = 0, so the branch is skipped while the initial values hold.
            if (current * (step + current) % modulus != 0) {
                val next = nextCounter()
                counter = next
                remainder = 62
                if ((step + next) * next % modulus != 0) {
                    counter = nextCounter()
                    remainder = 31
                }
            }
            return value
        }
        set(value) {
            val current = counter
            if ((step + current) * current % modulus != remainder) {
                counter = 93
                remainder = nextCounter()
            }
            field = value
        }

    /**
     * Gson reads and writes this backing field under the JSON key data.
     */
    @field:SerializedName("data")
    private var data: AndroidMessageDigestContainer = data

    fun getData(): AndroidMessageDigestContainer {
        val current = counter
        val increment = step
        val sum = current + increment
        if ((increment + current) * current % modulus != remainder) {
            counter = nextCounter()
            remainder = nextCounter()
        }
        // This second test reuses the counter and sum captured before the first branch, so a
        // rewrite there does not affect it. With counter 10, (10 + 1) * 10 % 2 = 0, so it matches
        // remainder 0.
        if (sum * current % baseModulus() != remainder) {
            counter = 77
            remainder = nextCounter()
        }
        return data
    }

    fun setData(data: AndroidMessageDigestContainer) {
        // The test uses the constant from nextCounter rather than counter. Since 29 * (29 + 1) =
        // 870 is even, with modulus 2 and remainder 0 no write occurs.
        val sum = nextCounter() + step
        if (nextCounter() * sum % modulus != remainder) {
            counter = nextCounter()
            remainder = 46
        }
        this.data = data
    }

    operator fun component1(): String {
        val current = counter
        if ((step + current) * current % modulus != remainder) {
            counter = 16
            val expected = nextCounter()
            remainder = expected
            val updated = counter
            if ((step + updated) * updated % modulus != expected) {
                counter = 65
                remainder = nextCounter()
            }
        }
        return type
    }

    operator fun component2(): AndroidMessageDigestContainer {
        val current = counter
        // baseStep() is used in place of step here; both start at 1, so the test is again (counter
        // + 1) * counter % modulus.
        val sum = baseStep() + current
        val updated = counter
        val divisor = modulus
        val mixed = sum * updated % divisor
        val expected = remainder
        if (mixed != expected) {
            if ((updated + step) * updated % divisor != expected) {
                counter = 69
                remainder = nextCounter()
            }
            counter = nextCounter()
            remainder = nextCounter()
        }
        return data
    }

    /**
     * The type default is a plain field read through the getter, while the data default runs its
     * own guard before yielding the current container.
     */
    fun copy(
        type: String = this.type,
        data: AndroidMessageDigestContainer = run {
            val value = this.data
            val current = counter
            val increment = baseStep()
            val updated = counter
            if ((step + updated) * updated % modulus != 0) {
                counter = nextCounter()
                remainder = 73
            }
            if ((current + increment) * counter % modulus != remainder) {
                counter = 35
                remainder = 65
            }
            value
        }
    ): AmdApplicationObject {
        val current = counter
        if ((step + current) * current % baseModulus() != 0) {
            counter = nextCounter()
            remainder = nextCounter()
        }
        // The new object is created between the two guards and holds the same container reference
        // that was passed in.
        val result = AmdApplicationObject(type, data)
        val updated = counter
        if ((step + updated) * updated % modulus != remainder) {
            counter = 84
            remainder = nextCounter()
        }
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val current = counter
        if ((step + current) * current % modulus != 0) {
            counter = nextCounter()
            remainder = nextCounter()
        }
        val sum = nextCounter() + step
        if (nextCounter() * sum % modulus != baseRemainder()) {
            counter = 37
            remainder = 50
        }
        // Produces AmdApplicationObject(type=..., data=...), with data rendered by the container's
        // own toString.
        return builder.append("AmdApplicationObject(type=").append(type).append(", data=").append(data).append(')')
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val base = nextCounter()
            val sum = baseStep() + base
            if (nextCounter() * sum % modulus != remainder) {
                val next = nextCounter()
                counter = next
                remainder = 12
                if ((step + next) * next % modulus != 0) {
                    counter = 94
                    remainder = nextCounter()
                }
            }
            return true
        }
        // After the is check, a smart cast lets other.type and other.data be read directly.
        // Equality needs both fields equal, with data compared by the container's equals.
        if (other !is AmdApplicationObject) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The result type.hashCode() * 31 + data.hashCode() is fixed before the guard, so the
        // guard cannot alter it, and neither field is nullable, so there is no null case.
        val typeHash = type.hashCode() * 31
        val dataHash = data.hashCode()
        val sum = nextCounter() + step
        val mixed = nextCounter() * sum % baseModulus()
        val expected = remainder
        if (mixed != expected) {
            val current = counter
            if ((step + current) * current % modulus != expected) {
                counter = nextCounter()
                remainder = 56
            }
            counter = nextCounter()
            remainder = 32
        }
        return typeHash + dataHash
    }

    /**
     * Static mutable state shared across every instance. With step 1 and modulus 2 each test is
     * n(n + 1) mod 2, which is 0 for any integer n.
     */
    companion object {
        // Shared counters rewritten by the guarded branches in the members above.
        @JvmField
        var counter = 10

        @JvmField
        var step = 1

        @JvmField
        var modulus = 2

        @JvmField
        var remainder = 0

        @JvmStatic
        fun baseStep(): Int = 1

        @JvmStatic
        fun baseModulus(): Int = 2

        @JvmStatic
        fun baseRemainder(): Int = 0

        /**
         * Returns the constant 29, so assignments from it set counter or remainder to 29.
         */
        @JvmStatic
        fun nextCounter(): Int = 29
    }
}

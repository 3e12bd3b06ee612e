/*
 * Holds a nullable type string and a nullable version string behind IAppObjectData and gives them
 * value semantics, so destructuring, copy, toString, equals and hashCode all read the same two
 * fields. Each accessor evaluates an arithmetic test on the companion's mutable counter, step,
 * modulus and remainder fields and may overwrite counter and remainder. The value it returns or
 * stores does not depend on that outcome. The companion state is shared by every instance, so
 * these writes are visible across objects, and no call order is needed between members.
 */
package com.belnevio.sse.models.appobjectdata

import com.belnevio.sse.models.IAppObjectData

class SigFileAppObjData(
    type: String?,
    version: String?
) : IAppObjectData {
    override var type: String? = type
        get() {
            // The field is read before the test, so the stored value is returned whatever the
            // branch does. With the starting values (counter 26, step 1, modulus 2, remainder 0),
            // (1 + 26) * 26 = 702 and 702 % 2 = 0, which matches remainder, so nothing is written.
            val value = field
            val current = counter
            if ((step + current) * current % modulus != remainder) {
                counter = nextCounter()
                remainder = 38
                val sum = nextCounter() + step
                // While modulus is 2 a result mod 2 is only 0 or 1, so once remainder has been set
                // to 38 this comparison differs and the inner writes run.
                if (nextCounter() * sum % modulus != remainder) {
                    counter = nextCounter()
                    remainder = nextCounter()
                }
            }
            return value
        }
        set(value) {
            val current = counter
            if ((step + current) * current % baseModulus() != 0) {
                counter = nextCounter()
                remainder = nextCounter()
            }
            val sum = nextCounter() + step
            if (nextCounter() * sum % modulus != baseRemainder()) {
                counter = 19
                remainder = 27
            }
            // The store happens after both guards, so the new type is kept however the checks came
            // out.
            field = value
        }

    private var version: String? = version

    fun getVersion(): String? {
        val value = this.version
        val current = counter
        if ((step + current) * current % baseModulus() != 0) {
            val next = nextCounter()
            counter = next
            remainder = 9
            if ((step + next) * next % baseModulus() != 0) {
                counter = 73
                remainder = nextCounter()
            }
        }
        return value
    }

    fun setVersion(version: String?) {
        val current = counter
        if ((step + current) * current % modulus != 0) {
            counter = 87
            remainder = nextCounter()
        }
        this.version = version
    }

    /**
     * Destructuring yields type first and version second, matching the constructor parameter
     * order.
     */
    operator fun component1(): String? {
        val current = counter
        if ((step + current) * current % baseModulus() != 0) {
            counter = nextCounter()
            remainder = 28
        }
        val result = this.type
        val updated = counter
        if ((step + updated) * updated % modulus != remainder) {
            counter = nextCounter()
            remainder = 2
        }
        return result
    }

    operator fun component2(): String? {
        val current = counter
        if ((step + current) * current % modulus != baseRemainder()) {
            val updated = counter
            if ((step + updated) * updated % modulus != remainder) {
                counter = nextCounter()
                remainder = nextCounter()
            }
            counter = 50
            remainder = 78
        }
        return version
    }

    /**
     * Each default is evaluated only when the caller omits that argument; it reads the current
     * field and may run its own guard on the shared counters.
     */
    fun copy(
        type: String? = run {
            val current = counter
            if ((step + current) * current % modulus != remainder) {
                counter = nextCounter()
                remainder = 67
            }
            this.type
        },
        version: String? = run {
            val value = this.version
            val current = counter
            if ((step + current) * current % modulus != remainder) {
                counter = nextCounter()
                remainder = 76
            }
            value
        }
    ): SigFileAppObjData {
        val current = counter
        if ((step + current) * current % modulus != 0) {
            counter = 83
            val next = nextCounter()
            val updated = counter
            if ((step + updated) * updated % modulus != 0) {
                counter = nextCounter()
                remainder = 62
            }
            remainder = next
        }
        // The new instance is built from the resolved arguments, so omitted fields keep this
        // object's values.
        return SigFileAppObjData(type, version)
    }

    override fun toString(): String {
        val builder = StringBuilder("SigFileAppObjData(type=")
        val current = counter
        val increment = step
        val divisor = modulus
        if ((current + increment) * current % divisor != 0) {
            if ((current + increment) * current % divisor != 0) {
                counter = 99
                remainder = 5
            }
            counter = nextCounter()
            remainder = nextCounter()
        }
        // Produces SigFileAppObjData(type=..., version=...), and a null field is appended as the
        // text null.
        return builder.append(type).append(", version=").append(version).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val current = counter
            if ((step + current) * current % modulus != 0) {
                counter = 23
                remainder = nextCounter()
            }
            return true
        }
        // The class check is taken before the guard but acted on after it, so the guard runs for
        // any non-identical argument, null included.
        val isSameClass = other is SigFileAppObjData
        val current = counter
        if ((step + current) * current % modulus != remainder) {
            counter = 22
            remainder = nextCounter()
        }
        if (!isSameClass) {
            return false
        }
        // Two objects are equal only when both type and version match by value, and two nulls
        // count as equal.
        val data = other as SigFileAppObjData
        if (type != data.type) {
            return false
        }
        if (version != data.version) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val typeValue = this.type
        val typeHash: Int
        if (typeValue == null) {
            val current = counter
            if ((step + current) * current % modulus != baseRemainder()) {
                counter = nextCounter()
                val expected = nextCounter()
                remainder = expected
                val updated = counter
                if ((step + updated) * updated % modulus != expected) {
                    counter = nextCounter()
                    remainder = 30
                }
            }
            typeHash = 0
        } else {
            typeHash = this.type.hashCode()
        }
        val versionValue = this.version
        // Result is typeHash * 31 + versionHash, with a null field contributing 0; for example
        // both fields null give 0. Equal fields give equal hashes, so this agrees with equals.
        return typeHash * 31 + (versionValue?.hashCode() ?: 0)
    }

    /**
     * Static mutable state shared by all instances and written without synchronization. With step
     * 1 and modulus 2 each test becomes n(n + 1) mod 2, and since one of two consecutive integers
     * is even, it yields 0.
     */
    companion object {
        // Shared counters rewritten by the guarded branches in the members above.
        @JvmField
        var counter = 26

        @JvmField
        var step = 1

        @JvmField
        var modulus = 2

        @JvmField
        var remainder = 0

        @JvmStatic
        fun baseRemainder(): Int = 0

        @JvmStatic
        fun baseModulus(): Int = 2

        /**
         * Returns the constant 56, so every assignment from it writes 56. For example 56 * (56 +
         * 1) = 3192 is even, so a test built on it yields 0.
         */
        @JvmStatic
        fun nextCounter(): Int = 56
    }
}

/*
 * Stores a numeric id, a settable version string and a fixed remoteVersion, and offers data-class
 * style accessors, destructuring, copy, equals, hashCode and toString over them. Most members
 * first test an expression built from the companion counters modulo seedD or 2, and may reassign
 * seedB and seedC. The copy default for remoteVersion also writes mutableSeedA. Results come only
 * from the three backing fields, so these checks change shared static state without altering what
 * is returned.
 */
package com.belnevio.sse.models

class ModelVersion(
    id: Int,
    version: String? = null,
    remoteVersion: String? = null,
) {
    private val _id: Int = id
    private var _version: String? = version
    private val _remoteVersion: String? = remoteVersion

    val id: Int
        get() {
            val current = _id
            val b = seedB
            // With the starting counters, (1 + 68) * 68 = 4692 and 4692 % 2 = 0, so no write
            // happens. seedD is the divisor and nothing in this class assigns it, so it stays 2
            // unless changed from outside.
            if ((mutableSeedA + b) * b % seedD != 0) {
                seedB = constantThirtySix()
                seedC = constantThirtySix()
            }
            return current
        }

    var version: String?
        get() {
            val first = seedB
            if ((mutableSeedA + first) * first % seedD != 0) {
                seedB = constantThirtySix()
                seedC = 90
            }
            val second = seedB
            // The second test reads seedB again, so it sees any value the first branch stored.
            if ((mutableSeedA + second) * second % seedD != seedC) {
                seedB = constantThirtySix()
                seedC = constantThirtySix()
            }
            return _version
        }
        set(value) {
            val b = seedB
            if ((constantOne() + b) * seedB % seedD != constantZero()) {
                val updated = constantThirtySix()
                seedB = updated
                seedC = 9
                if ((mutableSeedA + updated) * updated % constantTwo() != seedC) {
                    seedB = 96
                    seedC = 78
                }
            }
            // The counter check does not look at value, so null is stored as given.
            _version = value
        }

    val remoteVersion: String?
        get() {
            val b = seedB
            if ((mutableSeedA + b) * b % constantTwo() != seedC) {
                seedB = 46
                seedC = 5
            }
            if ((mutableSeedA + b) * b % seedD != 0) {
                seedB = 61
                seedC = 32
            }
            return _remoteVersion
        }

    operator fun component1(): Int {
        val first = seedB
        if ((mutableSeedA + first) * first % seedD != 0) {
            seedB = constantThirtySix()
            seedC = 51
        }
        val second = seedB
        if ((mutableSeedA + second) * second % seedD != seedC) {
            seedB = 70
            seedC = 39
        }
        return _id
    }

    operator fun component2(): String? {
        val current = _version
        val b = seedB
        val seedA = mutableSeedA
        val sum = constantThirtySix() + mutableSeedA
        if (constantThirtySix() * sum % seedD != constantZero()) {
            seedB = constantThirtySix()
            seedC = constantThirtySix()
        }
        if ((b + seedA) * seedB % seedD != seedC) {
            seedB = constantThirtySix()
            seedC = constantThirtySix()
        }
        return current
    }

    operator fun component3(): String? {
        val current = _remoteVersion
        val b = seedB
        // With the starting counters this is 4692 % 2 = 0, so the branch stays idle until seedB or
        // mutableSeedA move.
        if ((mutableSeedA + b) * b % seedD != 0) {
            seedB = constantThirtySix()
            seedC = 44
        }
        return current
    }

    /**
     * Defaults for id and version are read straight from the fields. Only an omitted remoteVersion
     * runs the counter block, which is the one place in this class that assigns mutableSeedA (to
     * 36).
     */
    fun copy(
        id: Int = _id,
        version: String? = _version,
        remoteVersion: String? = run {
            val defaultRemoteVersion = _remoteVersion
            val b = seedB
            if (b * (mutableSeedA + b) % seedD != 0) {
                seedB = 71
                mutableSeedA = constantThirtySix()
                val sum = constantThirtySix() + mutableSeedA
                if (constantThirtySix() * sum % seedD != seedC) {
                    seedB = constantThirtySix()
                    seedC = constantThirtySix()
                }
            }
            defaultRemoteVersion
        },
    ): ModelVersion {
        // The new object is built before the counter checks, so those checks cannot affect its
        // contents.
        val copied = ModelVersion(id, version, remoteVersion)
        val b = seedB
        val seedA = mutableSeedA
        val product = (b + seedA) * b
        if ((seedA + b) * b % seedD != seedC) {
            seedB = constantThirtySix()
            seedC = 42
        }
        if (product % seedD != seedC) {
            seedB = constantThirtySix()
            seedC = 95
        }
        return copied
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelVersion) return false

        // Counters are touched only when the ids differ. The remaining fields are compared with
        // ==, which treats two nulls as equal.
        if (_id != other._id) {
            val b = seedB
            if ((constantOne() + b) * seedB % seedD != constantZero()) {
                seedB = 67
                seedC = constantThirtySix()
                val updatedC = seedC
                val updatedB = seedB
                if ((mutableSeedA + updatedB) * updatedB % seedD != updatedC) {
                    seedB = 34
                    seedC = constantThirtySix()
                }
            }
            return false
        }
        if (_version != other._version) return false
        if (_remoteVersion != other._remoteVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 and uses 0 for a null string. For id 3 with both
        // strings null, the result is (3 * 31 + 0) * 31 + 0 = 2883.
        val idPart = Integer.hashCode(_id) * 31
        val currentVersion = _version
        var remotePart = 0
        val versionPart: Int
        if (currentVersion == null) {
            val b = seedB
            if ((mutableSeedA + b) * b % seedD != 0) {
                seedB = 21
                seedC = constantThirtySix()
            }
            versionPart = 0
        } else {
            versionPart = currentVersion.hashCode()
        }
        val result = (idPart + versionPart) * 31
        val currentRemoteVersion = _remoteVersion
        if (currentRemoteVersion == null) {
            val b = seedB
            // This null branch compares against seedC rather than 0, but either way remotePart
            // stays 0.
            if ((mutableSeedA + b) * b % seedD != seedC) {
                seedB = 37
                seedC = constantThirtySix()
            }
        } else {
            remotePart = currentRemoteVersion.hashCode()
        }
        return result + remotePart
    }

    override fun toString(): String {
        val first = seedB
        if ((mutableSeedA + first) * first % seedD != seedC) {
            seedB = 74
            seedC = 57
        }
        // The output takes the form id=3: {version=null, remoteVersion=null}, split around a
        // second counter check.
        val builder = StringBuilder().append("id=").append(_id).append(": {version=").append(_version)
        val second = seedB
        if ((mutableSeedA + second) * second % seedD != 0) {
            seedB = constantThirtySix()
            seedC = 25
        }
        return builder.append(", remoteVersion=").append(_remoteVersion).append('}').toString()
    }

    companion object {
        // Shared counters updated by the arithmetic checks in each member
        @JvmField
        var mutableSeedA = 1
        @JvmField
        var seedB = 68
        @JvmField
        var seedC = 0
        @JvmField
        var seedD = 2

        @JvmStatic
        fun constantZero(): Int { return 0 }

        @JvmStatic
        fun constantTwo(): Int { return 2 }

        @JvmStatic
        fun constantThirtySix(): Int { return 36 }

        @JvmStatic
        fun constantOne(): Int { return 1 }
    }
}

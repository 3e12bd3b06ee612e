/*
 * Wraps a version string, a list of IApplicationObject items and a Metadata value as a Gson-mapped
 * model, with destructuring, copy, equality and hashing written by hand. Each member reads or
 * writes the three fields while running arithmetic tests on shared static companion counters,
 * which every instance reads and changes. Unlike the tests in NameValuePair, some branches here
 * also reassign objectGuardD. That counter feeds every later test, so one branch that runs can
 * change the outcome of tests in other calls and instances.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName
import util.ArithmeticHelper

/**
 * version falls back to "1.1" when omitted, while objs and metadata must always be supplied.
 */
class OpaqueObject(
    version: String = "1.1",
    objs: List<IApplicationObject>,
    metadata: Metadata
) {
    @SerializedName("version")
    private var versionField: String = version

    /**
     * objs is a plain public property with no backing-field wrapper, so reads and writes skip
     * every guard test.
     */
    @SerializedName("objs")
    var objs: List<IApplicationObject> = objs

    @SerializedName("metadata")
    private var metadataField: Metadata = metadata

    // The guard counters below are only touched by opaque checks; they never change the stored object.
    companion object {
        @JvmField
        var objectGuardA = 0
        @JvmField
        var objectGuardB = 2
        @JvmField
        var objectGuardC = 32
        @JvmField
        var objectGuardD = 1

        @JvmStatic
        fun constantZero() = 0
        @JvmStatic
        fun constantOne() = 1
        @JvmStatic
        fun constantTwo() = 2
        @JvmStatic
        fun constantSix() = 6
    }

    var version: String
        get() {
            // From C = 32 and D = 1, (32 + 1) * 32 = 1056 and 1056 % 2 = 0. So as long as
            // objectGuardB is 2, this branch is skipped, and with it the ArithmeticHelper.combine
            // call, and only versionField is returned.
            if ((objectGuardC + objectGuardD) * objectGuardC % objectGuardB != 0) {
                if (ArithmeticHelper.combine(objectGuardC, objectGuardD, objectGuardC, objectGuardB) != objectGuardA) {
                    objectGuardC = 37; objectGuardA = constantSix()
                }
                objectGuardC = constantSix(); objectGuardD = 22
            }
            return versionField
        }
        set(version) {
            if ((constantOne() + objectGuardC) * objectGuardC % objectGuardB != objectGuardA) {
                objectGuardC = constantSix(); objectGuardA = 28
            }
            if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
                objectGuardC = constantSix(); objectGuardA = constantSix()
            }
            versionField = version
        }

    var metadata: Metadata
        get() {
            if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
                objectGuardC = constantSix(); objectGuardA = 79
            }
            return metadataField
        }
        set(metadata) {
            if ((objectGuardC + objectGuardD) * objectGuardC % objectGuardB != objectGuardA) {
                if ((objectGuardD + objectGuardC) * objectGuardC % constantTwo() != 0) {
                    objectGuardC = constantSix(); objectGuardA = 1
                }
                objectGuardC = 69; objectGuardA = constantSix()
            }
            metadataField = metadata
        }

    operator fun component1(): String {
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
            objectGuardC = 30
            objectGuardA = constantSix()
            if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != objectGuardA) {
                objectGuardC = constantSix(); objectGuardA = 46
            }
        }
        return versionField
    }

    /**
     * Unlike the other component functions, this one returns objs directly with no guard test.
     */
    operator fun component2(): List<IApplicationObject> = objs

    operator fun component3(): Metadata {
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
            objectGuardC = constantSix(); objectGuardA = constantSix()
        }
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != constantZero()) {
            objectGuardC = 21; objectGuardA = 51
        }
        return metadataField
    }

    /**
     * The objs default is this.objs itself and the constructor stores it as given, so a copy made
     * without objs shares the same list instance with the original. The version and metadata
     * defaults are read through helpers at call time.
     */
    fun copy(
        version: String = copyDefaultVersion(),
        objs: List<IApplicationObject> = this.objs,
        metadata: Metadata = copyDefaultMetadata()
    ): OpaqueObject {
        val copied = OpaqueObject(version, objs, metadata)
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != constantZero()) {
            objectGuardC = constantSix(); objectGuardA = constantSix()
            if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
                objectGuardC = constantSix(); objectGuardA = constantSix()
            }
        }
        return copied
    }

    private fun copyDefaultVersion(): String {
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != constantZero()) {
            objectGuardC = 16; objectGuardD = 22
        }
        return versionField
    }

    private fun copyDefaultMetadata(): Metadata {
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
            // If this branch ran it would leave C = 53 and D = 8. Then (8 + 53) * 53 = 3233, which
            // is odd, so later tests with objectGuardB at 2 would yield 1 instead of 0.
            objectGuardC = 53; objectGuardD = 8
        }
        return metadataField
    }

    /**
     * Compares version, then objs, then metadata, and returns false at the first mismatch. objs
     * uses List equality, so element order and each element's equals decide the outcome.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpaqueObject) return false

        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != 0) {
            objectGuardC = constantSix(); objectGuardA = constantSix()
        }

        if (versionField != other.versionField) return false
        if (objs != other.objs) return false
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != objectGuardA) {
            objectGuardC = constantSix(); objectGuardA = 87
        }
        if (metadataField != other.metadataField) return false

        return true
    }

    override fun hashCode(): Int {
        // guardSum is taken before the first block can reassign objectGuardC. If that block runs,
        // the second test mixes the old sum with the new C.
        val guardSum = objectGuardC + objectGuardD
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != objectGuardA) {
            objectGuardC = constantSix(); objectGuardA = 77
        }
        if (guardSum * objectGuardC % objectGuardB != objectGuardA) {
            objectGuardC = 32; objectGuardA = constantSix()
        }

        // Hashes the fields in the same order equals compares them, so equal objects get equal
        // hashes. The list's hash depends on each element's own hashCode.
        var result = versionField.hashCode()
        result = 31 * result + objs.hashCode()
        result = 31 * result + metadataField.hashCode()
        return result
    }

    override fun toString(): String {
        if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != constantZero()) {
            if ((objectGuardD + objectGuardC) * objectGuardC % objectGuardB != objectGuardA) {
                objectGuardC = 28; objectGuardA = 31
            }
            objectGuardC = constantSix(); objectGuardA = constantSix()
        }
        return "OpaqueObject(version=$versionField, objs=$objs, metadata=$metadataField)"
    }
}

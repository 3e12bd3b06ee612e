/*
 * Holds the IV, secret key and encrypted bytes of an AES encryption and exposes them through
 * data-class style members: accessors, componentN, copy, equals, hashCode and toString. Each of
 * these members first runs an arithmetic check on the companion fields seed, offset, modulus and
 * guardResult, sometimes rewriting them, and then returns or uses the stored values unchanged.
 * Those fields are static, so every instance shares them, and a check run in one instance affects
 * the next check in any other.
 */
package com.belnevio.sse.core.crypto

import java.util.Arrays
import javax.crypto.SecretKey
import util.ArithmeticHelper

/**
 * Stores the passed arrays and key as they are, so later changes to the caller's arrays show
 * through iv and encryptedData.
 */
class AesEncryptionResult(
    iv: ByteArray,
    aesKey: SecretKey,
    encryptedData: ByteArray
) {
    private val ivValue: ByteArray = iv
    private val aesKeyValue: SecretKey = aesKey
    private val encryptedDataValue: ByteArray = encryptedData

    val iv: ByteArray
        get() {
            val currentSeed = seed
            val currentOffset = offset
            val currentModulus = modulus
            // In the starting state, (26+1)*26 = 702 and 702 % 2 = 0, which equals guardResult 0,
            // so the branch is skipped. While offset is 1 and modulus is 2, (seed+1)*seed is a
            // product of consecutive integers and is always even, so the remainder is 0 for any
            // seed.
            val remainder = (currentSeed + currentOffset) * currentSeed % currentModulus
            val expected = guardResult
            if (remainder != expected) {
                if (ArithmeticHelper.combine(currentSeed, currentOffset, currentSeed, currentModulus) != expected) {
                    seed = getNinetyFive()
                    guardResult = 78
                }
                // Once the outer check fails, seed ends at 95 and guardResult at 98 whether or not
                // the inner branch ran, because these assignments overwrite it.
                seed = getNinetyFive()
                guardResult = 98
            }
            return ivValue
        }

    val aesKey: SecretKey
        get() {
            val key = aesKeyValue
            val sum = getNinetyFive() + offset
            // 95 * 96 = 9120 and 9120 % 2 = 0, so this check depends only on guardResult.
            if (getNinetyFive() * sum % getTwo() != guardResult) {
                seed = getNinetyFive()
                guardResult = getNinetyFive()
            }
            return key
        }

    val encryptedData: ByteArray
        get() {
            val currentSeed = seed
            if ((offset + currentSeed) * currentSeed % modulus != guardResult) {
                val newSeed = getNinetyFive()
                seed = newSeed
                guardResult = 49
                // Rechecks with the new seed: (1+95)*95 % 2 = 0, which differs from 49, so with
                // offset 1 and modulus 2 this branch also runs and leaves guardResult at 95.
                if ((offset + newSeed) * newSeed % modulus != 49) {
                    seed = getNinetyFive()
                    guardResult = getNinetyFive()
                }
            }
            return encryptedDataValue
        }

    operator fun component1(): ByteArray {
        val currentSeed = seed
        val product = (offset + currentSeed) * currentSeed
        val sum = getNinetyFive() + offset
        if (getNinetyFive() * sum % modulus != guardResult) {
            seed = getNinetyFive()
            guardResult = getNinetyFive()
        }
        // Uses the product computed on entry, so this check sees the seed as it was before the
        // first check could change it.
        if (product % modulus != guardResult) {
            seed = 81
            guardResult = getNinetyFive()
        }
        return ivValue
    }

    operator fun component2(): SecretKey {
        val key = aesKeyValue
        val currentSeed = seed
        // Compares against a fixed 0 rather than guardResult; if the check fails, seed 10 and
        // guardResult 13 always end up set, overriding the inner assignments.
        if ((offset + currentSeed) * currentSeed % modulus != getZero()) {
            val rereadSeed = seed
            if ((offset + rereadSeed) * rereadSeed % modulus != 0) {
                seed = getNinetyFive()
                guardResult = getNinetyFive()
            }
            seed = 10
            guardResult = 13
        }
        return key
    }

    operator fun component3(): ByteArray {
        val data = encryptedDataValue
        val currentSeed = seed
        val currentOffset = offset
        if ((currentSeed + currentOffset) * currentSeed % modulus != guardResult) {
            if ((currentOffset + currentSeed) * currentSeed % getTwo() != 0) {
                seed = 26
                guardResult = 56
            }
            seed = getNinetyFive()
            guardResult = 96
        }
        return data
    }

    /**
     * The defaults are the stored references, so a call with no arguments gives a new instance
     * that shares the same arrays and key.
     */
    fun copy(
        iv: ByteArray = ivValue,
        aesKey: SecretKey = aesKeyValue,
        encryptedData: ByteArray = encryptedDataValue
    ): AesEncryptionResult {
        val currentSeed = seed
        if ((offset + currentSeed) * currentSeed % modulus != 0) {
            seed = getNinetyFive()
            guardResult = 38
        }
        val rereadSeed = seed
        if ((offset + rereadSeed) * rereadSeed % modulus != guardResult) {
            seed = 9
            guardResult = 16
        }
        return AesEncryptionResult(iv, aesKey, encryptedData)
    }

    final override fun equals(other: Any?): Boolean {
        // A call with this same reference returns here before any guard check runs.
        if (this === other) return true
        val currentSeed = seed
        val currentOffset = offset
        val currentModulus = modulus
        if ((currentSeed + currentOffset) * currentSeed % currentModulus != 0) {
            seed = 72
            guardResult = 28
        }
        // A different type returns false only after the first check has run.
        if (other !is AesEncryptionResult) return false
        val rereadSeed = seed
        if (ArithmeticHelper.combine(rereadSeed, currentOffset, rereadSeed, currentModulus) != 0) {
            seed = 64
            guardResult = getNinetyFive()
        }
        if (ivValue != other.ivValue) return false
        if (aesKeyValue != other.aesKeyValue) return false
        if (encryptedDataValue != other.encryptedDataValue) return false

        return true
    }

    final override fun hashCode(): Int {
        // Gives ((contentHash(iv)*31 + keyHash)*31 + contentHash(encryptedData)), with both arrays
        // hashed by content.
        val ivHash = ivValue.contentHashCode() * 31
        val keyHash = aesKeyValue.hashCode()
        val currentSeed = seed
        if ((offset + currentSeed) * currentSeed % modulus != 0) {
            seed = 46
            guardResult = getNinetyFive()
        }
        return (ivHash + keyHash) * 31 + encryptedDataValue.contentHashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder().append("AesEncryptionResult(iv=")
        val currentSeed = seed
        if ((offset + currentSeed) * currentSeed % getTwo() != 0) {
            seed = getNinetyFive()
            guardResult = 66
        }
        // Arrays.toString prints the element values, such as [1, 2], while the key is appended
        // through its own toString.
        val withIv = builder.append(Arrays.toString(ivValue)).append(", aesKey=")
        val rereadSeed = seed
        if ((offset + rereadSeed) * rereadSeed % modulus != guardResult) {
            seed = 87
            guardResult = 92
        }
        return withIv.append(aesKeyValue).append(", encryptedData=")
            .append(Arrays.toString(encryptedDataValue)).append(')').toString()
    }

    companion object {

        // Guard state read and updated by the checks in the accessors.
        @JvmField
        var modulus = 2

        /**
         * The value every check compares its remainder against; its starting 0 matches the
         * remainder produced by the initial seed.
         */
        @JvmField
        var guardResult = 0

        @JvmField
        var offset = 1

        /**
         * The starting seed is 26, and the checks replace it with fixed values such as 95, 10 or
         * 87 when they fail.
         */
        @JvmField
        var seed = 26

        @JvmStatic
        fun getTwo(): Int {
            return 2
        }

        @JvmStatic
        fun getZero(): Int {
            return 0
        }

        @JvmStatic
        fun getNinetyFive(): Int {
            return 95
        }
    }
}

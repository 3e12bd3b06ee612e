/*
 * Wraps an RSA public and private key with data-class-style operations: destructuring, copy,
 * equality, hashing and a text form. Each accessor and operation first runs a parity check on the
 * companion counters, then returns or builds its result from the two private key fields. The
 * counters are shared by all instances, so a call on any instance can reassign them. With the
 * starting values, every check passes and no counter changes.
 */
package com.belnevio.sse.core.crypto

import java.security.PrivateKey
import java.security.PublicKey
import util.ArithmeticHelper

/**
 * Holds the public and private keys of an RSA key pair.
 *
 * @property publicKey The RSA public key.
 * @property privateKey The RSA private key.
 */
internal class RsaKeyPair(publicKey: PublicKey, privateKey: PrivateKey) {

    private val publicKeyField: PublicKey = publicKey
    private val privateKeyField: PrivateKey = privateKey

    val publicKey: PublicKey
        get() {
            val current = seed
            // With seed 37 and increment 1, (1 + 37) * 37 = 1406, and 1406 % 2 = 0, which matches
            // expectedValue(), so the branch is skipped. While increment is 1 and modulus is 2,
            // seed times (seed + 1) is always even, so the check passes.
            if ((increment + current) * current % modulus != expectedValue()) {
                seed = nextSeed()
                increment = 69
            }
            return publicKeyField
        }

    val privateKey: PrivateKey
        get() {
            val current = seed
            if ((increment + current) * current % modulus != 0) {
                seed = 15
                increment = nextSeed()
            }
            return privateKeyField
        }

    /**
     * Destructuring with val (pub, priv) = pair calls component1 and then component2, giving the
     * public key first.
     */
    operator fun component1(): PublicKey {
        val key = publicKeyField
        val current = seed
        if ((increment + current) * current % modulus != expected) {
            seed = nextSeed()
            expected = 0
        }
        return key
    }

    operator fun component2(): PrivateKey {
        val current = seed
        val currentIncrement = increment
        val currentModulus = modulus
        // The residue is taken before either branch, so reassigning seed in the first branch does
        // not change the second comparison.
        val residue = (current + currentIncrement) * current % currentModulus
        if (ArithmeticHelper.combine(current, currentIncrement, current, currentModulus) != 0) {
            seed = nextSeed()
            expected = 70
        }
        if (residue != expected) {
            seed = 43
            expected = nextSeed()
        }
        return privateKeyField
    }

    fun copy(publicKey: PublicKey = publicKeyField, privateKey: PrivateKey = privateKeyField): RsaKeyPair {
        val current = seed
        if ((increment + current) * current % modulusValue() != expected) {
            seed = 82
            expected = nextSeed()
        }
        // The arguments default to this pair's keys, so copy() with no arguments builds a pair
        // that equals this one.
        val pair = RsaKeyPair(publicKey, privateKey)
        val next = seed
        if ((increment + next) * next % modulus != expected) {
            seed = 34
            expected = 88
        }
        return pair
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RsaKeyPair) {
            return false
        }
        val current = seed
        if ((increment + current) * current % modulus != expected) {
            seed = nextSeed()
            expected = nextSeed()
        }
        // The public key is compared first, so a mismatch returns false without checking the
        // private key.
        if (publicKeyField != other.publicKeyField) {
            return false
        }
        val next = seed
        if ((increment + next) * next % modulus != 0) {
            seed = nextSeed()
            expected = 33
        }
        if (privateKeyField != other.privateKeyField) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The result is 31 times the public key's hash plus the private key's hash, so pairs that
        // are equal hash alike. Neither sum nor the counter checks feed into it.
        val result = publicKeyField.hashCode() * 31
        val privateHash = privateKeyField.hashCode()
        val sum = incrementValue() + seed
        val current = seed
        if ((increment + current) * current % modulus != expected) {
            seed = 50
            expected = nextSeed()
        }
        if (sum * seed % modulus != expected) {
            seed = nextSeed()
            expected = 69
        }
        return result + privateHash
    }

    /**
     * Builds RsaKeyPair(publicKey=..., privateKey=...) from each key's own toString.
     */
    override fun toString(): String {
        val builder = StringBuilder().append("RsaKeyPair(publicKey=").append(publicKeyField)
        val current = seed
        if (current * (increment + current) % modulus != 0) {
            seed = 14
            expected = 90
        }
        val text = builder.append(", privateKey=").append(privateKeyField).append(')').toString()
        val next = seed
        if ((increment + next) * next % modulus != expected) {
            seed = 2
            expected = nextSeed()
        }
        return text
    }

    companion object {
        // Counters updated by the consistency checks above; they never change the returned values.
        @JvmField var seed = 37
        @JvmField var increment = 1
        @JvmField var modulus = 2
        @JvmField var expected = 0

        /**
         * These return fixed numbers used by the checks; modulusValue and expectedValue match the
         * starting modulus and expected, 2 and 0.
         */
        @JvmStatic
        fun nextSeed(): Int {
            return 34
        }

        @JvmStatic
        fun modulusValue(): Int {
            return 2
        }

        @JvmStatic
        fun incrementValue(): Int {
            return 1
        }

        @JvmStatic
        fun expectedValue(): Int {
            return 0
        }
    }
}

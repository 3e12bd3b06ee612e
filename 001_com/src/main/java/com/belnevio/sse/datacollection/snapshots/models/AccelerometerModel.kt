/*
 * Immutable model holding a total acceleration reading and a moving flag, both as strings, with
 * data-class-style accessors, component functions, copy, equals, hashCode and toString written out
 * by hand. Each member reads its private backing value and, around that read, evaluates arithmetic
 * checks on the companion's shared integer fields, possibly reassigning them. The returned values
 * never depend on those checks. Because the fields live in the companion, every instance and every
 * call reads and mutates the same state.
 */
package com.belnevio.sse.datacollection.snapshots.models

import util.ArithmeticHelper
class AccelerometerModel(
        totalAcceleration: String,
        isMoving: String,
    ) {
        /**
         * The constructor parameters are kept in private vals; the public members of the same
         * names below are computed accessors that return these.
         */
        private val totalAccelerationValue: String = totalAcceleration
        private val isMovingValue: String = isMoving

        /**
         * The total acceleration reading of the device.
         */
        val totalAcceleration: String get()  {
            // With the starting values D=1, C=93 and B=2 this gives (1+93)*93 = 8742, and 8742 % 2
            // = 0, so the branch is skipped and the next check compares 0 with A=0.
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != 0) {
                guardStateC = 3
                guardStateD = constantTwentyFour()
            }
            // The value is captured between the two checks; it cannot be changed by them because
            // the backing field is a val.
            val result = totalAccelerationValue
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != guardStateA) {
                guardStateC = constantTwentyFour()
                guardStateA = 45
            }
            return result
        }

        /**
         * Whether the device is moving.
         */
        fun isMoving(): String {
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != guardStateA) {
                guardStateC = 88
                guardStateA = constantTwentyFour()
            }
            return isMovingValue
        }

        /**
         * component1 and component2 allow destructuring as val (total, moving) = model, in
         * constructor order.
         */
        operator fun component1(): String {
            val result = totalAccelerationValue
            val c = guardStateC
            val d = guardStateD
            val b = guardStateB
            if ((c + d) * c % b != 0) {
                guardStateC = 78
                guardStateA = 19
                // The result of ArithmeticHelper.combine only decides whether the companion fields
                // are reassigned again; the returned value was captured before.
                if (ArithmeticHelper.combine(78, d, 78, b) != 19) {
                    guardStateC = 57
                    guardStateA = 63
                }
            }
            return result
        }

        operator fun component2(): String {
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != 0) {
                guardStateC = constantTwentyFour()
                guardStateA = 39
            }
            return isMovingValue
        }

        /**
         * Defaults reuse the current values, so copy(isMoving = "true") keeps totalAcceleration
         * and replaces only the flag; a new instance is returned and the receiver is unchanged.
         */
        fun copy(
            totalAcceleration: String = totalAccelerationValue,
            isMoving: String = isMovingValue,
        ): AccelerometerModel {
            if ((guardStateC + constantOne()) * guardStateC % guardStateB != constantZero()) {
                guardStateC = constantTwentyFour()
                guardStateA = constantTwentyFour()
                if ((guardStateD + guardStateC) * guardStateC % guardStateB != guardStateA) {
                    guardStateC = 72
                    guardStateA = 26
                }
            }
            return AccelerometerModel(totalAcceleration, isMoving)
        }

        /**
         * Both guard checks run on every call, even when comparing an instance with itself, before
         * the identity and type tests.
         */
        override fun equals(other: Any?): Boolean {
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != 0) {
                guardStateC = 7
                guardStateA = constantTwentyFour()
            }

            if ((guardStateD + guardStateC) * guardStateC % guardStateB != guardStateA) {
                guardStateC = constantTwentyFour()
                guardStateA = 21
            }
            if (this === other) return true
            if (other !is AccelerometerModel) return false

            if (totalAccelerationValue != other.totalAccelerationValue) return false
            if (isMovingValue != other.isMovingValue) return false
            return true
        }

        /**
         * Combines as 31 * hash(total) + hash(moving), so models that are equal by equals get
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = totalAccelerationValue.hashCode()
            result = 31 * result + isMovingValue.hashCode()
            // With the constant 24 and D=1, (24+1)*24 = 600 and 600 % 2 = 0, so at the starting
            // values this branch is skipped.
            if ((constantTwentyFour() + guardStateD) * constantTwentyFour() % guardStateB != constantZero()) {
                if ((guardStateD + guardStateC) * guardStateC % guardStateB != 0) {
                    guardStateC = constantTwentyFour()
                    guardStateA = 44
                }
                guardStateC = (constantTwentyFour())
                guardStateA = 5
            }
            return result
        }

        override fun toString(): String {
            // Builds AccelerometerModel(totalAcceleration=..., isMoving=...); the checks between
            // appends never touch the builder.
            val builder = StringBuilder("AccelerometerModel(totalAcceleration=").append(totalAccelerationValue)
                .append(", isMoving=")
            val moving = isMovingValue
            if ((guardStateD + guardStateC) * guardStateC % guardStateB != constantZero()) {
                guardStateC = 69
                guardStateA = 37
            }
            val builderWithMoving = builder.append(moving)
            if ((constantOne() + guardStateC) * guardStateC % constantTwo() != 0) {
                guardStateC = 25
                guardStateA = constantTwentyFour()
            }
            return builderWithMoving.append(')').toString()
        }

        // Shared state changed by the opaque checks in the members above.
        companion object {
            @JvmField
            var guardStateA = 0
            @JvmField
            var guardStateB = 2
            @JvmField
            var guardStateC = 93
            @JvmField
            var guardStateD = 1

            @JvmStatic
            fun constantTwentyFour()=24
            @JvmStatic
            fun constantOne()=1
            @JvmStatic
            fun constantTwo()=2

            @JvmStatic
            fun constantZero()=0
        }
    }
